/*
 * Checks the command line's own replies through Cli.run. It covers the usage text for no arguments
 * or a help flag, the one-switch message when -i or -o is absent, and the version lines printed
 * once -i and -o are both given.
 */
package lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest {
    @Test
    public void usageWithNoArgumentsOrAHelpFlag() {
        for (String[] args : new String[][] {{}, {"-h"}, {"-help"}, {"-usage"}}) {
            Cli cli = Cli.run(args);
            assertEquals(0, cli.status);
            assertTrue(cli.out, cli.out.startsWith("Usage: java -jar kinetic-cloner.jar [flags] [switches]"));
            assertTrue(cli.out, cli.out.contains("-loglevel=[loglevel]"));
            assertFalse(cli.out, cli.out.contains("Error"));
        }
    }

    @Test
    public void missingSourceOrDestinationNamesTheSwitch() {
        // Exact equality means nothing else is printed: each message names only the missing switch
        // and its usage line. The exit status is not checked here.
        Cli noSource = Cli.run("-o=/tmp");
        assertEquals("  You must specify a source file or folder\n"
                + "  -i=[source]           Full path and name of the source zip file.\n", noSource.out);
        Cli noDestination = Cli.run("-i=/tmp/t.zip");
        assertEquals("  You must specify a destination folder\n"
                + "  -o=[dest]             Full path of the destination folder.\n", noDestination.out);
    }

    @Test
    public void versionLinesOnceSourceAndDestinationAreGiven() {
        for (String flag : new String[] {"-v", "-version"}) {
            // The paths need not exist. The exact match shows the version is printed without any
            // processing output.
            Cli cli = Cli.run(flag, "-i=/nowhere/t.zip", "-o=/nowhere");
            assertEquals(0, cli.status);
            assertEquals("  Kinetic Cloner... 1.2.0\n  JRuby............ 1.6.8\n  Java............. "
                    + System.getProperty("java.version") + "\n", cli.out);
        }
    }
}
