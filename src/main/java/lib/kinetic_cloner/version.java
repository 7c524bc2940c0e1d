/*
 * When loaded into a JRuby runtime, opens or creates the top-level KineticCloner module and sets
 * its VERSION constant to the string "1.2.0", held in string slot 0. load brackets the run with
 * preLoad and postLoad, and main builds a fresh runtime to run it on its own.
 */
package lib.kinetic_cloner;

import org.jruby.Ruby;
import org.jruby.RubyInstanceConfig;
import org.jruby.RubyModule;
import org.jruby.anno.JRubyMethod;
import org.jruby.ast.executable.AbstractScript;
import org.jruby.ast.executable.RuntimeCache;
import org.jruby.javasupport.util.RuntimeHelpers;
import org.jruby.runtime.Arity;
import org.jruby.runtime.Block;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

public class version
extends AbstractScript
{

    private static void setPosition(ThreadContext context, int line) {
        context.setFileAndLine("lib/kinetic_cloner/version.rb", line);
    }

    /**
     * Fills the runtime cache and string slot 0 that the module body reads, so it must finish
     * before load.
     */
    public version() {
        filename = "lib/kinetic_cloner/version.rb";
        super.runtimeCache = new RuntimeCache();
        initFromDescriptor(
                "\uFFFF\001\000\000\000\000\000\000\000\000\000\000\000\001\001");
        setEncoding(0, "ASCII-8BIT");
        setByteList(0, "1.2.0", getEncoding0());
    }

    /**
     * Script entry: runs only the module body, which sets one constant.
     */
    @JRubyMethod(name="__file__", frame=true, rest=true)
    public static IRubyObject __file__(version script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        return module__0$RUBY$KineticCloner(script, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
    }

    public IRubyObject __file__(ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        return version.__file__(this, context, self, args, block);
    }

    /**
     * The dummy scope makes KineticCloner the current module, which is where setConstantInCurrent
     * places VERSION, and the finally pops it even when the assignment raises.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(version script, ThreadContext context, IRubyObject self, Block block) {
        RubyModule $kineticCloner;
        context.preCompiledClassDummyScope($kineticCloner = RuntimeHelpers.prepareClassNamespace(context, context.nil).defineOrGetModuleUnder("KineticCloner"), script.getScope0(context, ",0,0,-1"));
        try {
            RuntimeHelpers.setConstantInCurrent(script.getString0(context.runtime, 32), context, "VERSION");
            return context.nil;
        } finally {
            context.postCompiledClass();
        }
    }

    /**
     * Array-based entry to the module body; raises if any argument is passed.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(version script, ThreadContext context, IRubyObject $kineticCloner, IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);
        return module__0$RUBY$KineticCloner(script, context, $kineticCloner, block);
    }

    /**
     * Runs the script between preLoad and postLoad. postLoad also runs on any throwable before it
     * is rethrown.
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
     * Runs the script on its own in a new runtime, using this class file's classpath URL as the
     * script name.
     */
    public static void main(String args[]) {
        version version = new version();
        String filename = version.class.getClassLoader().getResource("lib/kinetic_cloner/version.class").toString();
        version.setFilename(filename);
        RubyInstanceConfig config = new RubyInstanceConfig();
        config.setArgv(args);
        config.setScriptFileName(filename);
        Ruby ruby = Ruby.newInstance(config);
        version.load(ruby.getCurrentContext(), ruby.getTopSelf(), false);
    }
}
