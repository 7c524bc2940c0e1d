/*
 * When loaded into a JRuby runtime, the code defines a Ruby module KineticCloner that holds a
 * class Cloner. Each instance takes an options hash, builds a level-filtered logger, and runs a
 * Template over the source and destination named in those options. Loading requires fileutils,
 * opens the module and then the class, and registers initialize, a public execute and a private
 * setup, each backed by the static methods here. Calling execute records a start time, runs setup,
 * then builds and processes a Template. It logs a matched Ruby or Java exception with a backtrace
 * instead of raising it, and it always logs the elapsed time. State passes between these methods
 * through instance variables: setup fills @logger, @source, @destination and the rest from
 * @options, and execute reads them.
 */
package lib.kinetic_cloner;

import org.jruby.Ruby;
import org.jruby.RubyClass;
import org.jruby.RubyInstanceConfig;
import org.jruby.RubyModule;
import org.jruby.RubyString;
import org.jruby.anno.JRubyMethod;
import org.jruby.ast.executable.AbstractScript;
import org.jruby.ast.executable.RuntimeCache;
import org.jruby.exceptions.JumpException;
import org.jruby.internal.runtime.methods.CallConfiguration;
import org.jruby.javasupport.util.RuntimeHelpers;
import org.jruby.runtime.Arity;
import org.jruby.runtime.Block;
import org.jruby.runtime.DynamicScope;
import org.jruby.runtime.ThreadContext;
import org.jruby.runtime.builtin.IRubyObject;

public class cloner extends AbstractScript {
    /**
     * Records this file's name and the given line as the position the thread context reports.
     */
    private static void setPosition(ThreadContext context, int line) {
        context.setFileAndLine("lib/kinetic_cloner/cloner.rb", line);
    }

    public cloner() {
        this.filename = "lib/kinetic_cloner/cloner.rb";
        // Call sites, constants and instance-variable slots are cached per script instance. The
        // indexes passed to getCallSite(n), getConstantN and getVariable(…, n, …) all point into
        // this cache.
        this.runtimeCache = new RuntimeCache();

        // Registers, in order, the method names the call sites dispatch, so getCallSite(n) calls
        // the n-th name. For example, call site 19 is process, 49 is new and 60 and 61 are
        // has_key?.
        this.initFromDescriptor(
                /* 0 */ "require\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFnow\uFFFFN\uFFFFsetup\uFFFFV\uFFFFnew\uFFFFN\uFFFF" +
                /* 5 */ "destination=\uFFFFN\uFFFFdestination=\uFFFFV\uFFFFoverwrite=\uFFFFN\uFFFFoverwrite=\uFFFFV\uFFFFdebug=\uFFFFN\uFFFF" +
                /* 10 */ "debug=\uFFFFV\uFFFFcloned_name=\uFFFFN\uFFFFcloned_name=\uFFFFV\uFFFFcloned_cat_id=\uFFFFN\uFFFFcloned_cat_id=\uFFFFV\uFFFF" +
                /* 15 */ "cloned_cat_name=\uFFFFN\uFFFFcloned_cat_name=\uFFFFV\uFFFFcloned_web_url=\uFFFFN\uFFFFcloned_web_url=\uFFFFV\uFFFFprocess\uFFFFN\uFFFF" +
                /* 20 */ "Exception\uFFFFN\uFFFFlang\uFFFFN\uFFFFjava\uFFFFV\uFFFF===\uFFFFN\uFFFF===\uFFFFN\uFFFF" +
                /* 25 */ "Exception\uFFFFN\uFFFFlang\uFFFFN\uFFFFjava\uFFFFV\uFFFFcaller\uFFFFN\uFFFFjoin\uFFFFN\uFFFF" +
                /* 30 */ "error\uFFFFN\uFFFFnow\uFFFFN\uFFFF%\uFFFFN\uFFFF-\uFFFFN\uFFFFinfo\uFFFFN\uFFFF" +
                /* 35 */ "now\uFFFFN\uFFFF%\uFFFFN\uFFFF-\uFFFFN\uFFFFinfo\uFFFFN\uFFFFprivate\uFFFFV\uFFFF" +
                /* 40 */ "has_key?\uFFFFN\uFFFF[]\uFFFFN\uFFFF===\uFFFFN\uFFFF===\uFFFFN\uFFFF===\uFFFFN\uFFFF" +
                /* 45 */ "===\uFFFFN\uFFFF===\uFFFFN\uFFFF===\uFFFFN\uFFFF===\uFFFFN\uFFFFnew\uFFFFN\uFFFF" +
                /* 50 */ "level=\uFFFFN\uFFFFlevel=\uFFFFV\uFFFFdebug\uFFFFN\uFFFFinspect\uFFFFN\uFFFF[]\uFFFFN\uFFFF" +
                /* 55 */ "[]\uFFFFN\uFFFF[]\uFFFFN\uFFFF[]\uFFFFN\uFFFF[]\uFFFFN\uFFFF[]\uFFFFN\uFFFF" +
                /* 60 */ "has_key?\uFFFFN\uFFFFhas_key?\uFFFFN\uFFFF" +
                "\002\001\000\000\041\000\000\036\015\000\000\000\025\001");
        setEncoding(0, "ASCII-8BIT");
        // String slots are read by getStringN and getString(runtime, N, …). Slot 0 is the required
        // library, 1 to 4 build log messages, 5 to 12 are the loglevel key and the level names, 13
        // is the setup debug prefix, and 14 to 20 are option keys.
        setByteList(19, "w", getEncoding0());
        setByteList(12, "none", getEncoding0());
        setByteList(0, "fileutils", getEncoding0());
        setByteList(3, "\n  ", getEncoding0());
        setByteList(13, "Initializing the cloner with arguments: ", getEncoding0());
        setByteList(6, "info", getEncoding0());
        setByteList(9, "warn", getEncoding0());
        setByteList(14, "i", getEncoding0());
        setByteList(8, "debug", getEncoding0());
        setByteList(5, "loglevel", getEncoding0());
        setByteList(7, "trace", getEncoding0());
        setByteList(15, "o", getEncoding0());
        // Format applied with % to the elapsed seconds; an interval of 2.5 renders as "The cloner
        // ran for 2.500 seconds."
        setByteList(4, "The cloner ran for %1.3f seconds.", getEncoding0());
        setByteList(20, "overwrite", getEncoding0());
        setByteList(1, "\nAn exception was encountered while cloning the template:\n  ", getEncoding0());
        setByteList(10, "error", getEncoding0());
        setByteList(2, "\n  Stack Trace:\n  ", getEncoding0());
        setByteList(11, "fatal", getEncoding0());
        setByteList(18, "z", getEncoding0());
        setByteList(17, "c", getEncoding0());
        setByteList(16, "t", getEncoding0());
    }

    @JRubyMethod(name = "__file__", frame = true, required = 0, optional = 0, rest = true)
    public static IRubyObject __file__(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        // Requires the library in string slot 0 on the top-level self, before the module is
        // defined.
        script.getCallSite(0).call(context, self, self, script.getString0(context.runtime, 32));
        // Goes through the argument-array overload, which checks for zero arguments before opening
        // the module.
        return module__0$RUBY$KineticCloner(script, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
    }

    public IRubyObject __file__(ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        return __file__(this, context, self, args, block);
    }

    /**
     * Defines KineticCloner at top level, or reopens it if it already exists, and evaluates its
     * body (the Cloner class) with the module as self.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(cloner script, ThreadContext context, IRubyObject self, Block block) {
        RubyModule kineticCloner;

        // The module body gets its own scope. postCompiledClass in the finally pops it even when
        // the class body raises, so the context does not keep a stale frame.
        context.preCompiledClassDummyScope(kineticCloner = RuntimeHelpers.prepareClassNamespace(context, context.nil).defineOrGetModuleUnder("KineticCloner"), script.getScope0(context, ",0,0,-1"));
        try {
            class_1$RUBY$Cloner(script, context, kineticCloner, Block.NULL_BLOCK);

            return context.nil;
        } finally {
            context.postCompiledClass();
        }
    }

    public static IRubyObject class_1$RUBY$Cloner(cloner script, ThreadContext context, IRubyObject self, Block block) {
        RubyClass clonerClass;

        // Cloner is defined under the module with no explicit superclass (null), or reopened if it
        // already exists.
        context.preCompiledClassDummyScope(clonerClass = RuntimeHelpers.prepareClassNamespace(context, context.nil).defineOrGetClassUnder("Cloner", null), script.getScope1(context, ",0,0,-1"));
        try {
            // attr_reader :logger, which gives callers read access to the logger that setup
            // builds.
            script.getCallSite(1).call(context, clonerClass, clonerClass, script.getSymbol0(context.runtime, "logger"));
            // initialize takes exactly one argument, the options hash, and stores it as @options;
            // nothing is read from it until setup runs.
            RuntimeHelpers.def(context, clonerClass, script, "initialize", "method__2$RUBY$initialize", "options,1,0,-1", 1, "lib/kinetic_cloner/cloner.rb", 24, CallConfiguration.FrameNoneScopeNone, "qoptions");
            // execute needs a full frame and scope because its five locals live in the dynamic
            // scope: template is slot 0, backtrace 1, message 2, message_with_trace 3 and msg 4.
            RuntimeHelpers.def(context, clonerClass, script, "execute", "method__3$RUBY$execute", "template;backtrace;message;message_with_trace;msg,0,0,-1", 0, "lib/kinetic_cloner/cloner.rb", 30, CallConfiguration.FrameFullScopeFull, "NONE");
            // private with no arguments, so the setup defined next is private and reachable only
            // through implicit-receiver calls such as the one in execute.
            script.getCallSite(39).call(context, clonerClass, clonerClass);
            return RuntimeHelpers.def(context, clonerClass, script, "setup", "method__7$RUBY$setup", "level,0,0,-1", 0, "lib/kinetic_cloner/cloner.rb", 65, CallConfiguration.FrameFullScopeFull, "NONE");
        } finally {
            context.postCompiledClass();
        }
    }

    @JRubyMethod(name = "initialize", frame = true, required = 1, optional = 0, rest = false)
    public static IRubyObject method__2$RUBY$initialize(cloner script, ThreadContext context, IRubyObject self, IRubyObject options, Block block) {
        // The options hash is stored as given. Later reads use has_key? and [] on it, so it must
        // answer those messages.
        return script.setVariable0(context.runtime, "@options", self, options);
    }

    public static IRubyObject method__2$RUBY$initialize(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        // Raises ArgumentError unless exactly one argument was passed.
        RuntimeHelpers.checkArgumentCount(context, args, 1);

        return method__2$RUBY$initialize(script, context, self, args[0], block);
    }

    @JRubyMethod(name = "execute", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__3$RUBY$execute(cloner script, ThreadContext context, IRubyObject self, Block block) {
        IRubyObject[] values;

        // Clears every local slot to nil, so template, backtrace and the message locals are
        // defined before any path reads them.
        values = context.getCurrentScope().getValues();
        RuntimeHelpers.fillNil(values, context.runtime);
        // Time.now is captured before setup, so the reported duration includes building the logger
        // and reading the options.
        script.setVariable1(context.runtime, "@begin_time", self, script.getCallSite(2).call(context, self, script.getConstant0(context, "Time")));
        // setup is called on self and must run before the template code, which reads @logger and
        // the option variables that setup sets.
        script.getCallSite(3).call(context, self, self);
        return chained_4_ensure_1$RUBY$__ensure__(script, context, self, block);
    }

    public static IRubyObject chained_4_ensure_1$RUBY$__ensure__(cloner script, ThreadContext context, IRubyObject self, Block block) {
        IRubyObject[] values;
        IRubyObject ensureResult;

        values = context.getCurrentScope().getValues();
        try {
            ensureResult = chained_5_rescue_1$RUBY$SYNTHETICexecute(script, context, self, block);
        } catch (Throwable e) {
            // Same timing log as the normal path below, done before the throwable is rethrown
            // unchanged.
            script.setVariable3(context.runtime, "@end_time", self, script.getCallSite(35).call(context, self, script.getConstant6(context, "Time")));
            values[4] = script.getCallSite(36).call(context, self, script.getString4(context.runtime, 32), script.getCallSite(37).call(context, self, script.getVariable(context.runtime, 13, "@end_time", self), script.getVariable(context.runtime, 14, "@begin_time", self)));
            script.getCallSite(38).call(context, self, script.getVariable(context.runtime, 15, "@logger", self), values[4]);
            throw e;
        }
        script.setVariable2(context.runtime, "@end_time", self, script.getCallSite(31).call(context, self, script.getConstant5(context, "Time")));
        // msg = format % (@end_time - @begin_time). Time subtraction yields seconds as a Float, so
        // a begin of 10.0 and an end of 12.25 give "The cloner ran for 2.250 seconds."
        values[4] = script.getCallSite(32).call(context, self, script.getString4(context.runtime, 32), script.getCallSite(33).call(context, self, script.getVariable(context.runtime, 10, "@end_time", self), script.getVariable(context.runtime, 11, "@begin_time", self)));
        script.getCallSite(34).call(context, self, script.getVariable(context.runtime, 12, "@logger", self), values[4]);
        // Returns the rescue body's result: either the template's process result or the logger's
        // error result.
        return ensureResult;
    }

    /**
     * Body of execute together with its rescue clause: builds the template, copies option values
     * onto it and processes it.
     */
    public static IRubyObject chained_5_rescue_1$RUBY$SYNTHETICexecute(cloner script, ThreadContext context, IRubyObject self, Block block) {
        DynamicScope currentScope;
        IRubyObject errorInfo;
        IRubyObject rescueResult;

        currentScope = context.getCurrentScope();
        currentScope.getValues();
        // The current $! is saved and restored on both exits, so a handled error leaves the
        // caller's error info as it was.
        errorInfo = context.getErrorInfo();
        try {
            try {
                // template = Template.new(@source, @logger), held in local slot 0.
                currentScope.setValueZeroDepthZero(script.getCallSite(4).call(context, self, script.getConstant1(context, "Template"), script.getVariable0(context.runtime, "@source", self), script.getVariable1(context.runtime, "@logger", self)));
                // Each attribute assignment picks one of a pair of call sites depending on the
                // receiver. Here template.destination = @destination, the value read from option
                // "o".
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(5), script.getCallSite(6)), script.getVariable2(context.runtime, "@destination", self), context, self);
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(7), script.getCallSite(8)), script.getVariable3(context.runtime, "@overwrite", self), context, self);
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(9), script.getCallSite(10)), script.getVariable4(context.runtime, "@debug", self), context, self);
                // @name, from option "t", becomes cloned_name. The next lines map @category_id,
                // @category_name and @web_url to cloned_cat_id, cloned_cat_name and
                // cloned_web_url.
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(11), script.getCallSite(12)), script.getVariable5(context.runtime, "@name", self), context, self);
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(13), script.getCallSite(14)), script.getVariable6(context.runtime, "@category_id", self), context, self);
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(15), script.getCallSite(16)), script.getVariable7(context.runtime, "@category_name", self), context, self);
                RuntimeHelpers.doAttrAsgn(currentScope.getValueZeroDepthZeroOrNil(context.nil), RuntimeHelpers.selectAttrAsgnCallSite(currentScope.getValueZeroDepthZeroOrNil(context.nil), self, script.getCallSite(17), script.getCallSite(18)), script.getVariable8(context.runtime, "@web_url", self), context, self);
                // template.process runs last, after every attribute is set; its result becomes
                // execute's return value on success.
                rescueResult = script.getCallSite(19).call(context, self, currentScope.getValueZeroDepthZeroOrNil(context.nil));
            } catch (JumpException.FlowControlException e) {
                throw e;
            } catch (Throwable e) {
                // Only exceptions matching the rescue clause are handled; anything else propagates.
                if (!RuntimeHelpers.isJavaExceptionHandled(e, script.getCallSite(20).call(context, self, script.getCallSite(21).call(context, self, script.getCallSite(22).call(context, self, self))), script.getConstant2(context, "Exception"), context).isTrue()) {
                    throw e;
                }
                // $! is set so the handler can read the error and $@; it is cleared again right
                // after the handler returns.
                RuntimeHelpers.storeExceptionInErrorInfo(e, context);
                rescueResult = chained_6_rescue_line_48(script, context, self, block);
                RuntimeHelpers.clearErrorInfo(context);
            }
        } catch (JumpException.FlowControlException e) {
            // Restores the saved error info before a jump leaves, matching the normal exit below.
            context.setErrorInfo(errorInfo);
            throw e;
        }
        context.setErrorInfo(errorInfo);
        return rescueResult;
    }

    /**
     * Rescue handler: picks a backtrace, builds an error message that includes it, and logs the
     * message at error level.
     */
    public static IRubyObject chained_6_rescue_line_48(cloner script, ThreadContext context, IRubyObject self, Block block) {
        DynamicScope currentScope;
        IRubyObject error;

        currentScope = context.getCurrentScope();
        currentScope.getValues();
        error = RuntimeHelpers.getGlobalVariable(context.runtime, "$!");
        context.pollThreadEvents();
        do {
            // A Ruby Exception uses its own backtrace, taken from $@.
            if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(23), context, self, error, script.getConstant3(context, "Exception"))) {
                currentScope.setValueOneDepthZero(RuntimeHelpers.getGlobalVariable(context.runtime, "$@"));
                break;
            }
            // A Java exception, matched against java.lang.Exception reached from self, uses
            // Kernel.caller instead: the Ruby call stack at this point.
            if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(24), context, self, error, script.getCallSite(25).call(context, self, script.getCallSite(26).call(context, self, script.getCallSite(27).call(context, self, self))))) {
                currentScope.setValueOneDepthZero(script.getCallSite(28).call(context, self, script.getConstant4(context, "Kernel")));
                break;
            }
            // Any other error leaves backtrace nil.
            currentScope.setValueOneDepthZero(context.nil);
            break;
        } while (false);
        // message is string slot 1 followed by $! converted to a string.
        currentScope.setValueTwoDepthZero(RubyString.newStringLight(context.runtime, 20).append(script.getString1(context.runtime, 32)).append(RuntimeHelpers.getGlobalVariable(context.runtime, "$!").asString()));
        // message_with_trace is message, then string slot 2, then the backtrace entries joined
        // with slot 3, so each frame sits on its own indented line.
        currentScope.setValueThreeDepthZero(RubyString.newStringLight(context.runtime, 30).append(currentScope.getValueTwoDepthZeroOrNil(context.nil).asString()).append(script.getString2(context.runtime, 32)).append(script.getCallSite(29).call(context, self, currentScope.getValueOneDepthZeroOrNil(context.nil), script.getString3(context.runtime, 32)).asString()));
        // @logger.error receives the text, and its return value becomes the rescue result, so
        // execute returns normally after a handled error.
        return script.getCallSite(30).call(context, self, script.getVariable9(context.runtime, "@logger", self), currentScope.getValueThreeDepthZeroOrNil(context.nil));
    }

    public static IRubyObject method__3$RUBY$execute(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);

        return method__3$RUBY$execute(script, context, self, block);
    }

    @JRubyMethod(name = "setup", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__7$RUBY$setup(cloner script, ThreadContext context, IRubyObject self, Block block) {
        DynamicScope currentScope;


        currentScope = context.getCurrentScope();
        // A truthy @logger is kept, so calling setup again neither replaces it nor changes its
        // level.
        if (!script.getVariable(context.runtime, 16, "@logger", self).isTrue()) {
            // level is @options["loglevel"] when that key exists, otherwise "info". A key present
            // with a nil value gives nil, which falls through to INFO below.
            currentScope.setValueZeroDepthZero(script.getCallSite(40).call(context, self, script.getVariable(context.runtime, 17, "@options", self), script.getString5(context.runtime, 32)).isTrue() ? script.getCallSite(41).call(context, self, script.getVariable(context.runtime, 18, "@options", self), script.getString5(context.runtime, 32)) : script.getString6(context.runtime, 32));
            do {
                IRubyObject level;

                level = currentScope.getValueZeroDepthZeroOrNil(context.nil);
                context.pollThreadEvents();
                // A plain string is matched by its hash first. Any other value, or a string not
                // eligible for that path, is checked with === against each level name below.
                if (level instanceof RubyString && RuntimeHelpers.isFastSwitchableString(level)) {
                    // Fast path: dispatch on the hash of the level string.
                    switch (RuntimeHelpers.getFastSwitchString(level)) {
                        case -1396354570:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom9(RuntimeHelpers.checkIsModule(script.getConstantFrom8(RuntimeHelpers.checkIsModule(script.getConstant7(context, "KineticCloner")), context, "Logger")), context, "TRACE"));
                            break;
                        case 350120053:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 10)), context, "Logger", 11)), context, "DEBUG", 12));
                            break;
                        case 1312506968:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 13)), context, "Logger", 14)), context, "INFO", 15));
                            break;
                        case -815264433:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 16)), context, "Logger", 17)), context, "WARN", 18));
                            break;
                        case -1161603259:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 19)), context, "Logger", 20)), context, "ERROR", 21));
                            break;
                        case -367449584:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 22)), context, "Logger", 23)), context, "FATAL", 24));
                            break;
                        case 917285547:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 25)), context, "Logger", 26)), context, "NONE", 27));
                            break;
                        // Strings that match no case get INFO, the same default the slow path
                        // uses.
                        default:
                            currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 28)), context, "Logger", 29)), context, "INFO", 30));
                            break;
                    }
                    break;
                }
                // Slow path: "trace", "debug", "info", "warn", "error", "fatal" and "none" each
                // map to the Logger constant with the same upper-case name. For example, "warn"
                // gives WARN and "verbose" falls through to INFO.
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(42), context, self, level, script.getString7(context.runtime, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom9(RuntimeHelpers.checkIsModule(script.getConstantFrom8(RuntimeHelpers.checkIsModule(script.getConstant7(context, "KineticCloner")), context, "Logger")), context, "TRACE"));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(43), context, self, level, script.getString8(context.runtime, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 10)), context, "Logger", 11)), context, "DEBUG", 12));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(44), context, self, level, script.getString6(context.runtime, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 13)), context, "Logger", 14)), context, "INFO", 15));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(45), context, self, level, script.getString9(context.runtime, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 16)), context, "Logger", 17)), context, "WARN", 18));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(46), context, self, level, script.getString(context.runtime, 10, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 19)), context, "Logger", 20)), context, "ERROR", 21));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(47), context, self, level, script.getString(context.runtime, 11, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 22)), context, "Logger", 23)), context, "FATAL", 24));
                    break;
                }
                if (RuntimeHelpers.invokeEqqForCaseWhen(script.getCallSite(48), context, self, level, script.getString(context.runtime, 12, 32))) {
                    currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 25)), context, "Logger", 26)), context, "NONE", 27));
                    break;
                }
                // A value equal to none of the names, nil included, selects INFO.
                currentScope.setValueZeroDepthZero(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 28)), context, "Logger", 29)), context, "INFO", 30));
                break;
            } while (false);
            // KineticCloner::Logger.new is called with no arguments; the level is applied
            // afterwards by assignment.
            script.setVariable4(context.runtime, "@logger", self, script.getCallSite(49).call(context, self, script.getConstantFrom(RuntimeHelpers.checkIsModule(script.getConstant(context, "KineticCloner", 31)), context, "Logger", 32)));
            IRubyObject logger = script.getVariable(context.runtime, 19, "@logger", self);
            // logger.level = the constant chosen above.
            RuntimeHelpers.doAttrAsgn(logger, RuntimeHelpers.selectAttrAsgnCallSite(logger, self, script.getCallSite(50), script.getCallSite(51)), currentScope.getValueZeroDepthZeroOrNil(context.nil), context, self);
        }
        // Logs the full options hash via inspect at debug level, whether or not the logger was
        // just built.
        script.getCallSite(52).call(context, self, script.getVariable(context.runtime, 20, "@logger", self), RubyString.newStringLight(context.runtime, 20).append(script.getString(context.runtime, 13, 32)).append(script.getCallSite(53).call(context, self, script.getVariable(context.runtime, 21, "@options", self)).asString()));
        // Option keys are single letters: "i" is the source, "o" the destination, "t" the name,
        // "c" the category id, "z" the category name and "w" the web URL. A missing key yields
        // whatever [] returns for an absent key.
        script.setVariable5(context.runtime, "@source", self, script.getCallSite(54).call(context, self, script.getVariable(context.runtime, 22, "@options", self), script.getString(context.runtime, 14, 32)));
        script.setVariable6(context.runtime, "@destination", self, script.getCallSite(55).call(context, self, script.getVariable(context.runtime, 23, "@options", self), script.getString(context.runtime, 15, 32)));
        script.setVariable7(context.runtime, "@name", self, script.getCallSite(56).call(context, self, script.getVariable(context.runtime, 24, "@options", self), script.getString(context.runtime, 16, 32)));
        script.setVariable8(context.runtime, "@category_id", self, script.getCallSite(57).call(context, self, script.getVariable(context.runtime, 25, "@options", self), script.getString(context.runtime, 17, 32)));
        script.setVariable9(context.runtime, "@category_name", self, script.getCallSite(58).call(context, self, script.getVariable(context.runtime, 26, "@options", self), script.getString(context.runtime, 18, 32)));
        script.setVariable(context.runtime, 10, "@web_url", self, script.getCallSite(59).call(context, self, script.getVariable(context.runtime, 27, "@options", self), script.getString(context.runtime, 19, 32)));
        // @overwrite and @debug hold whether the key "overwrite" or "debug" is present, not the
        // value stored under it. So {"overwrite" => false} still sets @overwrite to true.
        script.setVariable(context.runtime, 11, "@overwrite", self, script.getCallSite(60).call(context, self, script.getVariable(context.runtime, 28, "@options", self), script.getString(context.runtime, 20, 32)));
        return script.setVariable(context.runtime, 12, "@debug", self, script.getCallSite(61).call(context, self, script.getVariable(context.runtime, 29, "@options", self), script.getString8(context.runtime, 32)));
    }

    public static IRubyObject method__7$RUBY$setup(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);

        return method__7$RUBY$setup(script, context, self, block);
    }

    public static IRubyObject class_1$RUBY$Cloner(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        // The class-body overload accepts no arguments.
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);

        return class_1$RUBY$Cloner(script, context, self, block);
    }

    public static IRubyObject module__0$RUBY$KineticCloner(cloner script, ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);

        return module__0$RUBY$KineticCloner(script, context, self, block);
    }

    /**
     * Runs the whole file against self. postLoad runs on both success and failure, so the load
     * scope pushed by preLoad is popped either way.
     */
    public IRubyObject load(ThreadContext context, IRubyObject self, boolean wrap) {
        try {
            RuntimeHelpers.preLoad(context, ",0,0,-2", wrap);
            IRubyObject result = __file__(this, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
            RuntimeHelpers.postLoad(context);
            return result;
        } catch (Throwable th) {
            RuntimeHelpers.postLoad(context);
            throw th;
        }
    }

    /**
     * Stand-alone entry point: creates a new runtime whose ARGV is the Java arguments, then loads
     * this script at the top-level self.
     */
    public static void main(String[] args) {
        cloner script = new cloner();
        // The script's file name is taken from the location on the class path where its own class
        // file was found.
        String filename = cloner.class.getClassLoader().getResource("lib/kinetic_cloner/cloner.class").toString();
        script.setFilename(filename);
        RubyInstanceConfig config = new RubyInstanceConfig();
        config.setArgv(args);
        config.setScriptFileName(filename);
        Ruby ruby = Ruby.newInstance(config);
        script.load(ruby.getCurrentContext(), ruby.getTopSelf(), false);
    }
}
