/*
 * Runs the command-line entry point of a cloning tool on an embedded JRuby runtime: main builds a
 * runtime with the process arguments as ARGV and calls load, which runs __file__ as the top-level
 * script. __file__ requires its libraries, defines show_usage and folds ARGV into a hash of
 * switches and flags through block_0. It then uses the key-matching blocks block_1 to block_4 to
 * choose between printing usage, reporting a missing -i or -o, printing versions, or handing the
 * hash to a Cloner and calling execute. The hash and the cloner live in the two top-level scope
 * slots that load declares, and each block keeps its own arguments in its own scope.
 */
package lib;

import org.jruby.Ruby;
import org.jruby.RubyArray;
import org.jruby.RubyHash;
import org.jruby.RubyInstanceConfig;
import org.jruby.RubyRegexp;
import org.jruby.RubyString;
import org.jruby.anno.JRubyMethod;
import org.jruby.ast.executable.AbstractScript;
import org.jruby.ast.executable.RuntimeCache;
import org.jruby.exceptions.JumpException;
import org.jruby.internal.runtime.methods.CallConfiguration;
import org.jruby.javasupport.util.RuntimeHelpers;
import org.jruby.runtime.Block;
import org.jruby.runtime.DynamicScope;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

/**
 * Holds the call sites, constants, strings and regexps that the static methods look up by index
 * through the inherited getters; each static method takes the script instance as mainScript to
 * reach them.
 */
public class main extends AbstractScript {
    private static void setPosition(ThreadContext context, int line) {
        context.setFileAndLine("lib/main.rb", line);
    }

    /**
     * Registers the call-site names in index order, so getCallSite(n) dispatches the n-th name,
     * e.g. index 44 is new and 45 is execute. The setByteList calls then fill string slots by
     * index, and later getters read those slots, so slot 2 is the usage text and slot 13 the
     * version pattern.
     */
    public main() {
        this.filename = "lib/main.rb";
        super.runtimeCache = new RuntimeCache();
        super.initFromDescriptor(
                /* 0 */ "require\uFFFFF\uFFFFrequire\uFFFFF\uFFFFputs\uFFFFF\uFFFFexit\uFFFFN\uFFFFinject\uFFFFN\uFFFF" +
                /* 5 */ "[]=\uFFFFN\uFFFF[]=\uFFFFV\uFFFF[]=\uFFFFN\uFFFF[]=\uFFFFV\uFFFF==\uFFFFN\uFFFF" +
                /* 10 */ "size\uFFFFN\uFFFFkeys\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFFselect\uFFFFN\uFFFF" +
                /* 15 */ "keys\uFFFFN\uFFFFshow_usage\uFFFFV\uFFFF==\uFFFFN\uFFFFsize\uFFFFN\uFFFFselect\uFFFFN\uFFFF" +
                /* 20 */ "keys\uFFFFN\uFFFFputs\uFFFFF\uFFFFputs\uFFFFF\uFFFF==\uFFFFN\uFFFFsize\uFFFFN\uFFFF" +
                /* 25 */ "select\uFFFFN\uFFFFkeys\uFFFFN\uFFFFputs\uFFFFF\uFFFFputs\uFFFFF\uFFFFrequire\uFFFFF\uFFFF" +
                /* 30 */ "expand_path\uFFFFN\uFFFFjoin\uFFFFN\uFFFFdirname\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFF" +
                /* 35 */ "select\uFFFFN\uFFFFkeys\uFFFFN\uFFFFputs\uFFFFF\uFFFFputs\uFFFFF\uFFFFputs\uFFFFF\uFFFF" +
                /* 40 */ "getProperty\uFFFFN\uFFFFSystem\uFFFFN\uFFFFlang\uFFFFN\uFFFFjava\uFFFFV\uFFFFnew\uFFFFN\uFFFF" +
                /* 45 */ "execute\uFFFFN\uFFFF" +
                "\000\000\000\000\012\006\000\000\000\005\000\000\022\001");
        // Every string literal below is stored as ASCII-8BIT bytes through encoding slot 0.
        super.setEncoding(0, "ASCII-8BIT");
        super.setByteList(16, "  Java............. ", this.getEncoding0());
        super.setByteList(12, "kinetic_cloner.rb", this.getEncoding0());
        super.setByteList(7, "  You must specify a source file or folder", this.getEncoding0());
        super.setByteList(17, "java.version", this.getEncoding0());
        super.setByteList(15, "  JRuby............ ", this.getEncoding0());
        super.setByteList(13, "^(v|version)$", this.getEncoding0());
        super.setByteList(11, "  -o=[dest]             Full path of the destination folder.", this.getEncoding0());
        super.setByteList(6, "^i$", this.getEncoding0());
        super.setByteList(10, "  You must specify a destination folder", this.getEncoding0());
        super.setByteList(9, "^o$", this.getEncoding0());
        super.setByteList(1, "java", this.getEncoding0());
        super.setByteList(4, "^-(\\w+)$", this.getEncoding0());
        super.setByteList(5, "^(h|help|usage)$", this.getEncoding0());
        super.setByteList(2,
                "Usage: java -jar kinetic-cloner.jar [flags] [switches]\n  [flags]\n  -h, -help, -usage     Display this help message.\n  -v, -version,         Display the version of Kinetic Cloner and the\n                        supporting libraries.\n  -overwrite,           Overwrite the output zip file if it already exists.\n  -scripted,            Run the cloner using JRuby embedded scripting\n  -debug,               Keeps the output files on the file system, otherwise they are deleted\n\n\n  [switches]\n  -i=[source]           Full path and name of the source zip file.\n  -o=[dest]             Full path of the destination folder.\n  -t=[template]         New template name.\n  -c=[categoryId]       Instance Id of the category to clone to.\n  -z=[categoryName]     Name of the category to clone to.\n  -w=[web url]          Web URL to use for the new template.\n  -loglevel=[loglevel]  Sets the logging level [trace|debug|info|error|warn|fatal|none]\n                          - default is info\n\n  Sample Usage:\n    To run Kinetic Cloner from command line:\n      java -jar kinetic-cloner.jar -i=\"c:/temp/template1.zip\" -o=\"c:/temp\" -t=\"My Cloned Template\" -loglevel=\"trace\" -debug -overwrite\n", this.getEncoding0());
        super.setByteList(14, "  Kinetic Cloner... ", this.getEncoding0());
        super.setByteList(3, "^-(\\w+)=(.*)$", this.getEncoding0());
        super.setByteList(8, "  -i=[source]           Full path and name of the source zip file.", this.getEncoding0());
        super.setByteList(0, "rubygems", this.getEncoding0());
    }

    @JRubyMethod(name = "__file__", frame = true, required = 0, optional = 0, rest = true)
    public static IRubyObject __file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject[] arg$, Block block) {
        // Slot zero of this scope holds the parsed argument hash and slot one the cloner; load
        // declares both locals.
        DynamicScope scope = context.getCurrentScope();
        // Requires rubygems, then java (string slots 0 and 1), before anything else runs.
        mainScript.getCallSite0().call(context, self, self, mainScript.getString0(context.runtime, 32));
        mainScript.getCallSite1().call(context, self, self, mainScript.getString1(context.runtime, 32));
        // Defines show_usage on self, bound to method__0$RUBY$show_usage, so it exists before the
        // branch below calls it.
        RuntimeHelpers.def(context, self, mainScript, "show_usage", "method__0$RUBY$show_usage", ",0,0,-1", 0, "lib/main.rb", 4, CallConfiguration.FrameNoneScopeDummy, "NONE");
        // Parse the command line arguments into a hash of switches and flags
        scope.setValueZeroDepthZero(mainScript.getCallSite4().callIter(context, self, mainScript.getConstant1(context, "ARGV"), RubyHash.newHash(context.runtime), RuntimeHelpers.createBlock(context, self, mainScript.getBlockBody0(context, "block_0$RUBY$__file__,2,hash;arg,true,1,lib/main.rb,36,false"))));
        // True when no switch or flag was parsed, e.g. an ARGV of only "foo" leaves the hash
        // empty, keys.size is 0 and usage is shown.
        IRubyObject result = mainScript.getCallSite9().call(context, self, mainScript.getCallSite(10).call(context, self, mainScript.getCallSite(11).call(context, self, scope.getValueZeroDepthZeroOrNil(context.nil))), (long)0);
        if ( !result.isTrue()) {
            // Otherwise usage is still shown when any key matches h, help or usage, found by
            // selecting matching keys and testing size > 0.
            result = mainScript.getCallSite(12).call(context, self, mainScript.getCallSite(13).call(context, self, mainScript.getCallSite(14).callIter(context, self, mainScript.getCallSite(15).call(context, self, scope.getValueZeroDepthZeroOrNil(context.nil)), RuntimeHelpers.createBlock(context, self, mainScript.getBlockBody1(context, "block_1$RUBY$__file__,1,key,false,2,lib/main.rb,46,false")))), (long)0);
        }
        if (result.isTrue()) {
            // Calls show_usage, which prints the usage text and then calls exit on Process.
            mainScript.getCallSite(16).call(context, self, self);
            return context.nil;
        }
        // Counts keys that are exactly i; with none, the source message and the -i help line are
        // printed and the script returns nil without building a cloner.
        if (mainScript.getCallSite(17).call(context, self, mainScript.getCallSite(18).call(context, self, mainScript.getCallSite(19).callIter(context, self, mainScript.getCallSite(20).call(context, self, scope.getValueZeroDepthZeroOrNil(context.nil)), RuntimeHelpers.createBlock(context, self, mainScript.getBlockBody2(context, "block_2$RUBY$__file__,1,key,false,2,lib/main.rb,52,false")))), (long)0).isTrue()) {
            mainScript.getCallSite(21).call(context, self, self, mainScript.getString7(context.runtime, 32));
            mainScript.getCallSite(22).call(context, self, self, mainScript.getString8(context.runtime, 32));
            return context.nil;
        }
        // Same check for o: a missing destination prints its message and help line and returns
        // nil. Because these checks come first, every later branch, the version one included,
        // needs both -i and -o present.
        if (mainScript.getCallSite(23).call(context, self, mainScript.getCallSite(24).call(context, self, mainScript.getCallSite(25).callIter(context, self, mainScript.getCallSite(26).call(context, self, scope.getValueZeroDepthZeroOrNil(context.nil)), RuntimeHelpers.createBlock(context, self, mainScript.getBlockBody3(context, "block_3$RUBY$__file__,1,key,false,2,lib/main.rb,59,false")))), (long)0).isTrue()) {
            mainScript.getCallSite(27).call(context, self, self, mainScript.getString(context.runtime, 10, 32));
            mainScript.getCallSite(28).call(context, self, self, mainScript.getString(context.runtime, 11, 32));
            return context.nil;
        }
        // Requires kinetic_cloner.rb from the directory part of the script's file name, expanded
        // to an absolute path; this must come before the branches below, which read constants from
        // the KineticCloner module.
        mainScript.getCallSite(29).call(context, self, self, mainScript.getCallSite(30).call(context, self, mainScript.getConstant2(context, "File"), mainScript.getCallSite(31).call(context, self, mainScript.getConstant3(context, "File"), mainScript.getCallSite(32).call(context, self, mainScript.getConstant4(context, "File"), RubyString.newString(context.runtime, mainScript.filename)), mainScript.getString(context.runtime, 12, 32))));
        // A key matching v or version prints three lines of version info instead of running the
        // cloner; the last puts result becomes the return value.
        if (mainScript.getCallSite(33).call(context, self, mainScript.getCallSite(34).call(context, self, mainScript.getCallSite(35).callIter(context, self, mainScript.getCallSite(36).call(context, self, scope.getValueZeroDepthZeroOrNil(context.nil)), RuntimeHelpers.createBlock(context, self, mainScript.getBlockBody4(context, "block_4$RUBY$__file__,1,key,false,2,lib/main.rb,69,false")))), (long)0).isTrue()) {
            mainScript.getCallSite(37).call(context, self, self, RubyString.newStringLight(context.runtime, 20).append(mainScript.getString(context.runtime, 14, 32)).append(mainScript.getConstantFrom6(RuntimeHelpers.checkIsModule(mainScript.getConstant5(context, "KineticCloner")), context, "VERSION").asString()));
            mainScript.getCallSite(38).call(context, self, self, RubyString.newStringLight(context.runtime, 20).append(mainScript.getString(context.runtime, 15, 32)).append(mainScript.getConstant7(context, "JRUBY_VERSION").asString()));
            // Reads the java.version system property through the java.lang.System proxy reached
            // from the java helper, and appends it to the label from slot 16.
            result = mainScript.getCallSite(39).call(context, self, self, RubyString.newStringLight(context.runtime, 20).append(mainScript.getString(context.runtime, 16, 32)).append(mainScript.getCallSite(40).call(context, self, mainScript.getCallSite(41).call(context, self, mainScript.getCallSite(42).call(context, self, mainScript.getCallSite(43).call(context, self, self))), mainScript.getString(context.runtime, 17, 32)).asString()));
        } else {
            // Builds a Cloner from the whole argument hash and keeps it in scope slot one; its
            // execute result is what the script returns.
            scope.setValueOneDepthZero(mainScript.getCallSite(44).call(context, self, mainScript.getConstantFrom9(RuntimeHelpers.checkIsModule(mainScript.getConstant8(context, "KineticCloner")), context, "Cloner"), scope.getValueZeroDepthZeroOrNil(context.nil)));
            result = mainScript.getCallSite(45).call(context, self, scope.getValueOneDepthZeroOrNil(context.nil));
        }
        return result;
    }

    /**
     * Instance entry that forwards to the static body with this script as mainScript.
     */
    public IRubyObject __file__(ThreadContext context, IRubyObject self, IRubyObject[] arg$, Block block) {
        return __file__(this, context, self, arg$, block);
    }

    /**
     * Prints the full usage text from string slot 2, then calls exit on Process; it takes no
     * arguments.
     */
    @JRubyMethod(name = "show_usage", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__0$RUBY$show_usage(main mainScript, ThreadContext context, IRubyObject self, Block block) {
        mainScript.getCallSite2().call(context, self, self, mainScript.getString2(context.runtime, 32));
        return mainScript.getCallSite3().call(context, self, mainScript.getConstant0(context, "Process"));
    }

    /**
     * Variant for callers passing an argument array; it raises unless the array is empty, then
     * delegates to the fixed-arity form.
     */
    public static IRubyObject method__0$RUBY$show_usage(main mainScript, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__0$RUBY$show_usage(mainScript, context, self, block);
    }

    /**
     * Step function for inject over ARGV: receives the pair [hash, arg], records arg in the hash,
     * and returns the same hash so it carries into the next step.
     */
    public static IRubyObject block_0$RUBY$__file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject blockInput, Block block) {
        DynamicScope scope;
        scope = context.getCurrentScope();
        // Clears both block locals before the incoming pair is unpacked.
        scope.setValueZeroDepthZero(scope.setValueOneDepthZero(context.nil));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        // Splits the block input into the accumulator hash (slot 0) and the current argument (slot
        // 1); a missing entry becomes nil.
        RubyArray hashAndArg = RuntimeHelpers.ensureMultipleAssignableRubyArray(blockInput, context.runtime, true);
        scope.setValueZeroDepthZero(RuntimeHelpers.arrayEntryOrNilZero(hashAndArg));
        scope.setValueOneDepthZero(RuntimeHelpers.arrayEntryOrNilOne(hashAndArg));
        // Each pass runs the body once; a RedoJump raised inside it loops back and reruns the body
        // with the same locals.
        while (true) {
            try {
                // A switch stores its captured name and value, a flag stores its name with nil
                if (RuntimeHelpers.match3(mainScript.getRegexp0(context.runtime, mainScript.getByteList3(), 512), scope.getValueOneDepthZeroOrNil(context.nil), context).isTrue()) {
                    IRubyObject recv = scope.getValueZeroDepthZeroOrNil(context.nil);
                    // Stores capture groups 1 and 2 of the last match, e.g. "-o=c:/temp" sets
                    // hash["o"] = "c:/temp"; a repeated switch overwrites the earlier value.
                    RuntimeHelpers.doAttrAsgn(recv, RuntimeHelpers.selectAttrAsgnCallSite(recv, self, mainScript.getCallSite5(), mainScript.getCallSite6()), RubyRegexp.nth_match(1, RuntimeHelpers.getBackref(context.runtime, context)), RubyRegexp.nth_match(2, RuntimeHelpers.getBackref(context.runtime, context)), context, self);
                } else {
                    // Only tried when the switch pattern failed: a bare flag such as "-debug"
                    // stores hash["debug"] = nil, and an argument matching neither pattern, such
                    // as "foo", is skipped.
                    if (RuntimeHelpers.match3(mainScript.getRegexp1(context.runtime, mainScript.getByteList4(), 512), scope.getValueOneDepthZeroOrNil(context.nil), context).isTrue()) {
                        IRubyObject recv = scope.getValueZeroDepthZeroOrNil(context.nil);
                        RuntimeHelpers.doAttrAsgn(recv, RuntimeHelpers.selectAttrAsgnCallSite(recv, self, mainScript.getCallSite7(), mainScript.getCallSite8()), RubyRegexp.nth_match(1, RuntimeHelpers.getBackref(context.runtime, context)), context.nil, context, self);
                    }
                }
                // Returns the accumulator whether or not this argument added anything.
                return scope.getValueZeroDepthZeroOrNil(context.nil);
            } catch (JumpException.RedoJump rj) {}
        }
    }

    /**
     * Predicate for select over the hash keys: returns the key's match against the help pattern,
     * or nil, so only the keys h, help and usage are kept.
     */
    public static IRubyObject block_1$RUBY$__file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject key, Block block) {
        DynamicScope scope;
        scope = context.getCurrentScope();
        scope.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        scope.setValueZeroDepthZero(key);
        while (true) {
            try {
                return RuntimeHelpers.match3(mainScript.getRegexp2(context.runtime, mainScript.getByteList5(), 512), scope.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump rj) {}
        }
    }

    /**
     * Keeps only a key that is exactly i, the source switch; "-in=x" gives key "in" and does not
     * count.
     */
    public static IRubyObject block_2$RUBY$__file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject key, Block block) {
        DynamicScope scope;
        scope = context.getCurrentScope();
        scope.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        scope.setValueZeroDepthZero(key);
        while (true) {
            try {
                return RuntimeHelpers.match3(mainScript.getRegexp3(context.runtime, mainScript.getByteList6(), 512), scope.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump rj) {}
        }
    }

    /**
     * Keeps only a key that is exactly o, the destination switch.
     */
    public static IRubyObject block_3$RUBY$__file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject key, Block block) {
        DynamicScope scope;
        scope = context.getCurrentScope();
        scope.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        scope.setValueZeroDepthZero(key);
        while (true) {
            try {
                return RuntimeHelpers.match3(mainScript.getRegexp4(context.runtime, mainScript.getByteList9(), 512), scope.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump rj) {}
        }
    }

    /**
     * Keeps only a key that is exactly v or version.
     */
    public static IRubyObject block_4$RUBY$__file__(main mainScript, ThreadContext context, IRubyObject self, IRubyObject key, Block block) {
        DynamicScope scope;
        scope = context.getCurrentScope();
        scope.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        scope.setValueZeroDepthZero(key);
        while (true) {
            try {
                return RuntimeHelpers.match3(mainScript.getRegexp5(context.runtime, mainScript.getByteList(13), 512), scope.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump rj) {}
        }
    }

    /**
     * Runs the script body with an empty argument array and no block; preLoad sets up the
     * top-level scope with the args and cloner locals, and postLoad in the finally runs even when
     * the body raises.
     */
    public IRubyObject load(ThreadContext context, IRubyObject self, boolean wrap) {
        try {
            RuntimeHelpers.preLoad(context, "args;cloner,0,0,-2", wrap);
            return __file__(this, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
        } finally {
            RuntimeHelpers.postLoad(context);
        }
    }

    /**
     * Standalone launcher: the process arguments become ARGV for a new runtime, and the script
     * runs against that runtime's top-level self.
     */
    public static void main(String[] args) {
        main mainScript = new main();
        // The resource URL of this class becomes the script's file name, so the directory used to
        // find kinetic_cloner.rb is the directory part of the URL that holds lib/main.class.
        String resourceName = main.class.getClassLoader().getResource("lib/main.class").toString();
        mainScript.setFilename(resourceName);
        RubyInstanceConfig config = new RubyInstanceConfig();
        config.setArgv(args);
        config.setScriptFileName(resourceName);
        Ruby runtime = Ruby.newInstance(config);
        ThreadContext context = runtime.getCurrentContext();
        IRubyObject self = runtime.getTopSelf();
        mainScript.load(context, self, false);
    }
}
