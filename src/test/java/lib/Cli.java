/*
 * Runs the JRuby entry point inside this JVM with an empty standard input. Everything it writes to
 * standard output and standard error is caught in one string and returned with the exit status.
 */
package lib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jruby.JarBootstrapMain;
import org.jruby.Main;

/** Runs the program in-process through the jar's own start, jar-bootstrap.rb, and keeps what it prints. */
public final class Cli {
    public final int status;
    public final String out;

    private Cli(int status, String out) {
        this.status = status;
        this.out = out;
    }

    public static Cli run(String... args) {
        String[] all = new String[args.length + 1];
        // The bootstrap script goes first, so JRuby runs it and passes the caller's arguments on
        // to it.
        all[0] = JarBootstrapMain.JAR_BOOTSTRAP;
        System.arraycopy(args, 0, all, 1, args.length);
        return ruby(all);
    }

    /** A Ruby script run on the same classpath, for the classes that no switch reaches alone. */
    public static Cli script(String code) {
        return ruby("-e", code);
    }

    private static Cli ruby(String... args) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(buffer, true);
        // Both streams share one buffer, so error text and normal output stay in the order they
        // were written.
        Main.Status status = new Main(new ByteArrayInputStream(new byte[0]), out, out).run(args);
        out.flush();
        return new Cli(status.getStatus(), buffer.toString());
    }
}
