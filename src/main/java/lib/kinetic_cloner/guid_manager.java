/*
 * When loaded into a JRuby runtime, defines a class KineticCloner::GuidManager that maps original
 * values to substitutes and hands out prefixed identifiers cut from SHA1 hex digests. load runs
 * the script body, which passes "sha1" to the first call site and then opens the module and the
 * class. The class body declares readers for guid_map and generated_guids and registers four
 * instance methods and two class methods. add and delete work on the @guid_map hash and
 * create_guid works on the @generated_guids array, and initialize must create both first.
 * create_guid asks the class method generate_guid for a value, generate_guid sizes its digest
 * slice from max_size, and create_guid retries until the value is not yet in @generated_guids.
 */
package lib.kinetic_cloner;

import org.jruby.Ruby;
import org.jruby.RubyClass;
import org.jruby.RubyFixnum;
import org.jruby.RubyHash;
import org.jruby.RubyInstanceConfig;
import org.jruby.RubyModule;
import org.jruby.RubyString;
import org.jruby.anno.JRubyMethod;
import org.jruby.ast.executable.AbstractScript;
import org.jruby.ast.executable.RuntimeCache;
import org.jruby.internal.runtime.methods.CallConfiguration;
import org.jruby.javasupport.util.RuntimeHelpers;
import org.jruby.runtime.Arity;
import org.jruby.runtime.Block;
import org.jruby.runtime.DynamicScope;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

/**
 * Holds the string constants, call sites and scopes that the static method bodies below reach
 * through the script argument, so one instance serves every GuidManager object and call.
 */
public class guid_manager
extends AbstractScript
{

    /**
     * Records this script's Ruby source name and the given line on the thread context.
     */
    private static void setPosition(ThreadContext context, int line) {
        context.setFileAndLine("lib/kinetic_cloner/guid_manager.rb", line);
    }

    /**
     * Fills the runtime cache that the call-site, symbol, string and variable getters read from,
     * so the constructor must finish before load runs any method body.
     */
    public guid_manager() {
        filename = "lib/kinetic_cloner/guid_manager.rb";
        super.runtimeCache = new RuntimeCache();
        initFromDescriptor(
                /* 0 */ "require\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFhas_key?\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 5 */ "[]\uFFFFN\uFFFFputs\uFFFFF\uFFFF[]\uFFFFN\uFFFF[]=\uFFFFN\uFFFF[]=\uFFFFV\uFFFF" +
                /* 10 */ "delete\uFFFFN\uFFFFgenerate_guid\uFFFFN\uFFFFinclude?\uFFFFN\uFFFFcreate_guid\uFFFFF\uFFFF<<\uFFFFN\uFFFF" +
                /* 15 */ "private\uFFFFV\uFFFFhexdigest\uFFFFN\uFFFFto_s\uFFFFN\uFFFFpid\uFFFFN\uFFFFobject_id\uFFFFN\uFFFF" +
                /* 20 */ "current\uFFFFN\uFFFFto_f\uFFFFN\uFFFFnow\uFFFFN\uFFFFrand\uFFFFV\uFFFF+\uFFFFN\uFFFF" +
                /* 25 */ "[]\uFFFFN\uFFFF-\uFFFFN\uFFFFmax_size\uFFFFN\uFFFFlength\uFFFFN\uFFFF<\uFFFFN\uFFFF" +
                /* 30 */ "-\uFFFFN\uFFFF-\uFFFFN\uFFFF" +
                "\002\002\002\000\007\000\000\007\002\000\000\000\007\001");
        // Each string slot below is built from its literal in this encoding, and the method bodies
        // read them by slot number through getString0 to getString6.
        setEncoding(0, "ASCII-8BIT");
        setByteList(0, "sha1", getEncoding0());
        // Slot 6 is read only by max_size, which measures its length.
        setByteList(6, "#DYNAMIC_TEXT_", getEncoding0());
        // Slot 4 is the prefix that create_guid uses when no argument is given.
        setByteList(4, "", getEncoding0());
        setByteList(3, " : new value: ", getEncoding0());
        setByteList(1, "GUID ", getEncoding0());
        setByteList(2, " exists : existing value: ", getEncoding0());
        setByteList(5, "--", getEncoding0());
    }

    /**
     * Script entry: hands "sha1" to the first call site with self as receiver before the module
     * body runs, so anything that call loads is in place before the classes are defined.
     */
    @JRubyMethod(name="__file__", frame=true, rest=true)
    public static IRubyObject __file__(guid_manager script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        script.getCallSite0().call(context, self, self, script.getString0(context.runtime, 32));
        return module__0$RUBY$KineticCloner(script, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
    }

    /**
     * Instance form of the entry point, so callers holding the script object need not pass it.
     */
    public IRubyObject __file__(ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        return guid_manager.__file__(this, context, self, args, block);
    }

    /**
     * Opens top-level KineticCloner, creating it if absent, runs the class body inside it, and
     * returns nil.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(guid_manager script, ThreadContext context, IRubyObject self, Block block) {
        RubyModule $kineticCloner;
        // The dummy scope pushed here makes the module the current namespace, which is how the
        // class body's prepareClassNamespace call places GuidManager under KineticCloner.
        context.preCompiledClassDummyScope($kineticCloner = RuntimeHelpers.prepareClassNamespace(context, context.nil).defineOrGetModuleUnder("KineticCloner"), script.getScope0(context, ",0,0,-1"));
        try {
            class_1$RUBY$GuidManager(script, context, $kineticCloner, Block.NULL_BLOCK);
            return context.nil;
        } finally {
            // Pops the module scope even when the class body raises, keeping the context's scope
            // stack balanced.
            context.postCompiledClass();
        }
    }

    /**
     * Opens or reopens GuidManager; a null superclass leaves the default. Reopening an existing
     * class redefines its methods.
     */
    public static IRubyObject class_1$RUBY$GuidManager(guid_manager script, ThreadContext context, IRubyObject $kineticCloner, Block block) {
        RubyClass $guidManager;
        context.preCompiledClassDummyScope($guidManager = RuntimeHelpers.prepareClassNamespace(context, context.nil).defineOrGetClassUnder("GuidManager", null), script.getScope1(context, ",0,0,-1"));
        try {
            // Declares readers for the two instance variables set up by initialize.
            script.getCallSite1().call(context, $guidManager, $guidManager, script.getSymbol0(context.runtime, "guid_map"));
            script.getCallSite2().call(context, $guidManager, $guidManager, script.getSymbol1(context.runtime, "generated_guids"));
            // Each def binds a Ruby method name to one of the static Java methods below, along
            // with its parameter names, arity and source line.
            RuntimeHelpers.def(context, $guidManager, script, "initialize", "method__2$RUBY$initialize", ",0,0,-1", 0, "lib/kinetic_cloner/guid_manager.rb", 13, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.def(context, $guidManager, script, "add", "method__3$RUBY$add", "original;substitute,2,0,-1", 2, "lib/kinetic_cloner/guid_manager.rb", 19, CallConfiguration.FrameFullScopeFull, "qoriginal;qsubstitute");
            RuntimeHelpers.def(context, $guidManager, script, "delete", "method__4$RUBY$delete", "original,1,0,-1", 1, "lib/kinetic_cloner/guid_manager.rb", 28, CallConfiguration.FrameNoneScopeNone, "qoriginal");
            RuntimeHelpers.def(context, $guidManager, script, "create_guid", "method__5$RUBY$create_guid", "prefix;guid,0,1,-1", -1, "lib/kinetic_cloner/guid_manager.rb", 33, CallConfiguration.FrameFullScopeDummy, "oprefix");
            // Call site 15 is invoked on the class with no arguments, after the four instance
            // methods and before the two class methods are defined.
            script.getCallSite(15).call(context, $guidManager, $guidManager);
            // defs puts generate_guid and max_size on the class object itself, so create_guid
            // reaches generate_guid through the GuidManager constant rather than through self.
            RuntimeHelpers.defs(context, $guidManager, $guidManager, script, "generate_guid", "method__6$RUBY$generate_guid", "prefix;guid,1,0,-1", 1, "lib/kinetic_cloner/guid_manager.rb", 45, CallConfiguration.FrameNoneScopeFull, "qprefix");
            // The result of defining max_size becomes the value of the class body.
            return RuntimeHelpers.defs(context, $guidManager, $guidManager, script, "max_size", "method__7$RUBY$max_size", "max_guid;max_name;max_prepend,0,0,-1", 0, "lib/kinetic_cloner/guid_manager.rb", 51, CallConfiguration.FrameNoneScopeNone, "NONE");
        } finally {
            context.postCompiledClass();
        }
    }

    /**
     * Gives each new object an empty hash for original-to-substitute pairs and an empty array of
     * identifiers already issued; add, delete and create_guid all expect both to exist.
     */
    @JRubyMethod(name="initialize", frame=true)
    public static IRubyObject method__2$RUBY$initialize(guid_manager script, ThreadContext context, IRubyObject $guidManager, Block block) {
        script.setVariable0(context.runtime, "@guid_map", $guidManager, RubyHash.newHash(context.runtime));
        return script.setVariable1(context.runtime, "@generated_guids", $guidManager, context.runtime.newArray());
    }

    /**
     * Variadic entry used when the method is called with an argument array; raises on any argument
     * count other than zero.
     */
    public static IRubyObject method__2$RUBY$initialize(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__2$RUBY$initialize(script, context, $guidManager, block);
    }

    @JRubyMethod(name="add", frame=true, required=2)
    public static IRubyObject method__3$RUBY$add(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject original, IRubyObject substitute, Block block) {
        // The two arguments go into local slots 0 and 1 of the full scope this method is defined
        // with, and every later read takes them from there.
        DynamicScope currentScope = context.getCurrentScope();
        currentScope.setValueZeroDepthZero(original);
        currentScope.setValueOneDepthZero(substitute);
        // Report when the original is already mapped to a different substitute
        IRubyObject conflict = script.getCallSite3().call(context, $guidManager, script.getVariable0(context.runtime, "@guid_map", $guidManager), currentScope.getValueZeroDepthZeroOrNil(context.nil));
        // The lookup above is true only if original is a key; the second test then flips it to
        // mean the stored value differs from substitute. For example, after add("a", "x"),
        // add("a", "x") prints nothing.
        if (conflict.isTrue()) {
            conflict = RuntimeHelpers.negate(script.getCallSite4().call(context, $guidManager, script.getCallSite5().call(context, $guidManager, script.getVariable1(context.runtime, "@guid_map", $guidManager), currentScope.getValueZeroDepthZeroOrNil(context.nil)), currentScope.getValueOneDepthZeroOrNil(context.nil)), context.runtime);
        }
        // After add("a", "x"), add("a", "y") prints "GUID a exists : existing value: x : new
        // value: y" and then maps a to y.
        if (conflict.isTrue()) {
            script.getCallSite6().call(context, $guidManager, $guidManager, RubyString.newStringLight(context.runtime, 60).append(script.getString1(context.runtime, 32)).append(currentScope.getValueZeroDepthZeroOrNil(context.nil).asString()).append(script.getString2(context.runtime, 32)).append(script.getCallSite7().call(context, $guidManager, script.getVariable2(context.runtime, "@guid_map", $guidManager), currentScope.getValueZeroDepthZeroOrNil(context.nil)).asString()).append(script.getString3(context.runtime, 32)).append(currentScope.getValueOneDepthZeroOrNil(context.nil).asString()));
        }
        IRubyObject guidMap = script.getVariable3(context.runtime, "@guid_map", $guidManager);
        // Picks one of two call sites for the hash element assignment depending on whether the
        // receiver is self, then assigns substitute under original.
        return RuntimeHelpers.doAttrAsgn(guidMap, RuntimeHelpers.selectAttrAsgnCallSite(guidMap, $guidManager, script.getCallSite8(), script.getCallSite9()), currentScope.getValueZeroDepthZeroOrNil(context.nil), currentScope.getValueOneDepthZeroOrNil(context.nil), context, $guidManager);
    }

    /**
     * Array-based entry for add; raises unless exactly two arguments are given.
     */
    public static IRubyObject method__3$RUBY$add(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 2);
        return method__3$RUBY$add(script, context, $guidManager, args[0], args[1], block);
    }

    @JRubyMethod(name="delete", frame=true, required=1)
    public static IRubyObject method__4$RUBY$delete(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject original, Block block) {
        IRubyObject guidMap = script.getVariable4(context.runtime, "@guid_map", $guidManager);
        return script.getCallSite(10).call(context, $guidManager, guidMap, original);
    }

    /**
     * Array-based entry for delete; raises unless exactly one argument is given.
     */
    public static IRubyObject method__4$RUBY$delete(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 1);
        return method__4$RUBY$delete(script, context, $guidManager, args[0], block);
    }

    @JRubyMethod(name="create_guid", frame=true, optional=1)
    public static IRubyObject method__5$RUBY$create_guid(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        IRubyObject prefix = context.nil;
        // Raises unless the argument count is zero or one.
        Arity.raiseArgumentError(context.runtime, args, 0, 1);
        // elementOrNull yields null when no argument was passed, which is the case the next test
        // fills with the default prefix.
        prefix = RuntimeHelpers.elementOrNull(args, 0);
        if (prefix == null) {
            prefix = script.getString4(context.runtime, 32);
        }
        // The identifier comes from the class method generate_guid, looked up through the
        // GuidManager constant.
        IRubyObject guid = script.getCallSite(11).call(context, $guidManager, script.getConstant0(context, "GuidManager"), prefix);
        // Generate again when this guid was already handed out
        if (script.getCallSite(12).call(context, $guidManager, script.getVariable5(context.runtime, "@generated_guids", $guidManager), guid).isTrue()) {
            // On a repeat, calls create_guid again on self with the same prefix; each retry adds a
            // stack frame until a value not in the array comes up.
            return script.getCallSite(13).call(context, $guidManager, $guidManager, prefix);
        }
        // Only an identifier that passed the repeat check is appended, which keeps
        // @generated_guids free of duplicates.
        script.getCallSite(14).call(context, $guidManager, script.getVariable6(context.runtime, "@generated_guids", $guidManager), guid);
        return guid;
    }

    /**
     * Class method: returns prefix followed by the first max_size minus 3 characters of the
     * digest. With max_size at 36 that keeps 33 of the 40 hex characters of a SHA1 digest.
     */
    @JRubyMethod(name="generate_guid", frame=true, required=1)
    public static IRubyObject method__6$RUBY$generate_guid(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject prefix, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        // Prefix goes to local slot 0 and the digest to slot 1, and the return line reads both
        // back.
        currentScope.setValueZeroDepthZero(prefix);
        // SHA1 over process, thread, time and a random number joined with "--"
        currentScope.setValueOneDepthZero(script.getCallSite(16).call(context, $guidManager, script.getConstantFrom2(RuntimeHelpers.checkIsModule(script.getConstant1(context, "Digest")), context, "SHA1"), RubyString.newStringLight(context.runtime, 70).append(script.getCallSite(17).call(context, $guidManager, script.getCallSite(18).call(context, $guidManager, script.getConstant3(context, "Process"))).asString()).append(script.getString5(context.runtime, 32)).append(script.getCallSite(19).call(context, $guidManager, script.getCallSite(20).call(context, $guidManager, script.getConstant4(context, "Thread"))).asString()).append(script.getString5(context.runtime, 32)).append(script.getCallSite(21).call(context, $guidManager, script.getCallSite(22).call(context, $guidManager, script.getConstant5(context, "Time"))).asString()).append(script.getString5(context.runtime, 32)).append(script.getCallSite(23).call(context, $guidManager, $guidManager).asString())));
        // The slice starts at index 0 and has length max_size - 3, and the prefix is added in
        // front without being counted, so a longer prefix gives a longer result.
        return script.getCallSite(24).call(context, $guidManager, currentScope.getValueZeroDepthZeroOrNil(context.nil), script.getCallSite(25).call(context, $guidManager, currentScope.getValueOneDepthZeroOrNil(context.nil), RubyFixnum.zero(context.runtime), script.getCallSite(26).call(context, $guidManager, script.getCallSite(27).call(context, $guidManager, script.getConstant6(context, "GuidManager")), 3L)));
    }

    public static IRubyObject method__6$RUBY$generate_guid(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 1);
        return method__6$RUBY$generate_guid(script, context, $guidManager, args[0], block);
    }

    /**
     * Class method: max_name minus the length of the prepend string if that is below max_guid,
     * else max_guid. The prepend string "#DYNAMIC_TEXT_" has 14 characters, so 50 - 14 = 36, which
     * is below 38, and 36 is returned.
     */
    @JRubyMethod(name="max_size", frame=true)
    public static IRubyObject method__7$RUBY$max_size(guid_manager script, ThreadContext context, IRubyObject $guidManager, Block block) {
        IRubyObject maxGuid = script.getFixnum0(context.runtime, 38);
        IRubyObject maxName = script.getFixnum1(context.runtime, 50);
        IRubyObject maxPrepend = script.getCallSite(28).call(context, $guidManager, script.getString6(context.runtime, 32));
        // The subtraction is done twice, once for the comparison and once for the returned value.
        return script.getCallSite(29).call(context, $guidManager, script.getCallSite(30).call(context, $guidManager, maxName, maxPrepend), maxGuid).isTrue() ? script.getCallSite(31).call(context, $guidManager, maxName, maxPrepend) : maxGuid;
    }

    public static IRubyObject method__7$RUBY$max_size(guid_manager script, ThreadContext context, IRubyObject $guidManager, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__7$RUBY$max_size(script, context, $guidManager, block);
    }

    /**
     * Array-based entry to the class body; raises if any argument is passed.
     */
    public static IRubyObject class_1$RUBY$GuidManager(guid_manager script, ThreadContext context, IRubyObject $kineticCloner, IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);
        return class_1$RUBY$GuidManager(script, context, $kineticCloner, block);
    }

    /**
     * Array-based entry to the module body; raises if any argument is passed.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(guid_manager script, ThreadContext context, IRubyObject $kineticCloner, IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);
        return module__0$RUBY$KineticCloner(script, context, $kineticCloner, block);
    }

    /**
     * Runs the whole script between preLoad and postLoad, and the wrap flag is passed through to
     * preLoad.
     */
    public IRubyObject load(ThreadContext context, IRubyObject self, boolean wrap) {
        try {
            RuntimeHelpers.preLoad(context, ",0,0,-2", wrap);
            IRubyObject value = __file__(this, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
            RuntimeHelpers.postLoad(context);
            return  value;
        } catch (Throwable ex) {
            RuntimeHelpers.postLoad(context);
            throw ex;
        }
    }

    /**
     * Runs the script on its own: builds a fresh Ruby runtime, hands it the command-line
     * arguments, and loads the script with the top-level self as receiver.
     */
    public static void main(String args[]) {
        guid_manager guid_manager = new guid_manager();
        // Uses the URL of this class file on the classpath as the reported script name.
        String filename = guid_manager.class.getClassLoader().getResource("lib/kinetic_cloner/guid_manager.class").toString();
        guid_manager.setFilename(filename);
        RubyInstanceConfig config = new RubyInstanceConfig();
        config.setArgv(args);
        config.setScriptFileName(filename);
        Ruby ruby = Ruby.newInstance(config);
        guid_manager.load(ruby.getCurrentContext(), ruby.getTopSelf(), false);
    }
}
