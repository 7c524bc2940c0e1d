/*
 * Exercises the cloner's failure logging, its -loglevel filtering and, through in-process Ruby
 * scripts, the GuidManager that makes and maps GUIDs. The command-line runs use a source under
 * /nowhere or a temporary text file, so they fail early and their log output is what gets checked.
 */
package lib.kinetic_cloner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import lib.Cli;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClonerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private String out() {
        // The destination lies under the per-test temporary folder and is never created by the
        // test itself.
        return "-o=" + new File(temp.getRoot(), "out");
    }

    @Test
    public void missingSourceIsLoggedThenTheRunTime() {
        Cli cli = Cli.run("-i=/nowhere/t.zip", out());
        // (?s) lets .* span the stack trace lines. The run time still closes the log after the
        // failure, with three decimals.
        assertTrue(cli.out, cli.out.matches("(?s)Processing source: /nowhere/t.zip\n\n"
                + "An exception was encountered while cloning the template:\n"
                + "  Bad clone package, source was not found: '/nowhere/t.zip'\n  Stack Trace:\n.*"
                + "The cloner ran for \\d+\\.\\d{3} seconds.\n"));
    }

    @Test
    public void fileThatIsNotAZipIsRejected() throws Exception {
        File text = temp.newFile("template.txt");
        Cli cli = Cli.run("-i=" + text, out());
        assertTrue(cli.out, cli.out.contains("\n  The source file is not a valid Zip file.\n"));
    }

    @Test
    public void logLevelFiltersByLevel() {
        String debug = "Initializing the cloner with arguments: ";
        String info = "The cloner ran for";
        String error = "Bad clone package";

        // A missing source logs at every level: the debug start line, the error and the closing
        // run time. Each level's filter therefore shows in what remains.
        Cli none = Cli.run("-i=/nowhere", out(), "-loglevel=none");
        assertEquals("", none.out);

        Cli trace = Cli.run("-i=/nowhere", out(), "-loglevel=debug");
        assertTrue(trace.out, trace.out.contains(debug) && trace.out.contains(info) && trace.out.contains(error));

        // An unknown level such as loud gives the same output as no -loglevel at all: the error
        // and the run time, but no debug line.
        for (String[] args : new String[][] {{"-i=/nowhere", out()}, {"-i=/nowhere", out(), "-loglevel=loud"}}) {
            Cli standard = Cli.run(args);
            assertFalse(standard.out, standard.out.contains(debug));
            assertTrue(standard.out, standard.out.contains(info) && standard.out.contains(error));
        }

        Cli errors = Cli.run("-i=/nowhere", out(), "-loglevel=error");
        assertFalse(errors.out, errors.out.contains(info));
        assertTrue(errors.out, errors.out.contains(error));
    }

    @Test
    public void guidsMadeInARowAreUniqueAndPrefixed() {
        // 2000 GUIDs made in a row are all distinct, and each is KS plus 33 hex digits. Without a
        // prefix a GUID is 33 characters long, and generated_guids keeps every one made, 2001 in
        // all.
        Cli cli = Cli.script("require 'lib/kinetic_cloner/guid_manager'\n"
                + "manager = KineticCloner::GuidManager.new\n"
                + "guids = (1..2000).map { manager.create_guid('KS') }\n"
                + "puts guids.uniq.size, guids.reject { |g| g =~ /\\AKS[0-9a-f]{33}\\z/ }.inspect\n"
                + "puts manager.create_guid.size, manager.generated_guids.size\n");
        assertEquals("2000\n[]\n33\n2001\n", cli.out);

        // generate_guid is replaced on the class to hand out KSa twice and then KSb. The second
        // create_guid getting KSb shows that it draws again when a value was already made.
        Cli repeated = Cli.script("require 'lib/kinetic_cloner/guid_manager'\n"
                + "$guids = ['KSa', 'KSa', 'KSb']\n"
                + "def (KineticCloner::GuidManager).generate_guid(prefix) $guids.shift end\n"
                + "manager = KineticCloner::GuidManager.new\n"
                + "p [manager.create_guid('KS'), manager.create_guid('KS')], manager.generated_guids\n");
        assertEquals("[\"KSa\", \"KSb\"]\n[\"KSa\", \"KSb\"]\n", repeated.out);
    }

    @Test
    public void addReportsAnOriginalMappedToAnotherSubstitute() {
        // Adding the same pair twice is silent. A different substitute for KS1 prints one line and
        // replaces the mapping, and deleting an absent key changes nothing.
        Cli cli = Cli.script("require 'lib/kinetic_cloner/guid_manager'\n"
                + "manager = KineticCloner::GuidManager.new\n"
                + "manager.add('KS1', 'KS2')\n"
                + "manager.add('KS1', 'KS2')\n"
                + "manager.add('KS1', 'KS3')\n"
                + "manager.delete('KS9')\n"
                + "p manager.guid_map\n"
                + "manager.delete('KS1')\n"
                + "p manager.guid_map\n");
        assertEquals("GUID KS1 exists : existing value: KS2 : new value: KS3\n{\"KS1\"=>\"KS3\"}\n{}\n", cli.out);
    }
}
