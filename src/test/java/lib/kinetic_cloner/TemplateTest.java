/*
 * Builds a small exported template, as a folder or as a zip, runs the cloner on it through Cli.run
 * and reads the result back. folder() writes the files, zip() packs them, read() maps a zip or an
 * output folder to relative names and bytes, and field() pulls one value out of the XML.
 * assertCloned holds the checks shared by every successful clone, and each test adds what its own
 * switches change. folder() can run only once per test, because the temporary folder named
 * template can be made only once.
 */
package lib.kinetic_cloner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import lib.Cli;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateTest {
    /**
     * New GUIDs are KS followed by 33 lowercase hex digits.
     */
    private static final String GUID = "KS[0-9a-f]{33}";
    /**
     * Text that follows a GUID inside a field, full of regex characters, to show that the text
     * around a swapped GUID survives unchanged.
     */
    private static final String TEXT = "a-b (c+d)*[e]{f}^#\\ end";
    /**
     * Binary bytes, including 0 and 0xff, so the attachment must come through byte for byte.
     */
    private static final byte[] PICTURE = {0, 1, (byte) 0xff, 'p'};
    /**
     * Four files on top of the nine others, 13 in all; a folder clone under -c leaves exactly
     * these out, giving 9.
     */
    private static final String[] CATALOG_FILES =
            {"KS_RQT_ServiceCatalog_base.xml", "KS_SRV_Category.xml", "KS_SRV_DataSet.xml", "KS_MSG_MessageTemplate.xml"};

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static String record(String... fields) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<records><record>\n");
        // Takes ids and values in turns, so record("1", "101") gives one field with id 1 and value
        // 101. An odd count throws on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            xml.append("<field_value id=\"").append(fields[i]).append("\"><value>").append(fields[i + 1])
                    .append("</value></field_value>\n");
        }
        return xml.append("</record></records>\n").toString();
    }

    private static String repeat(char c, int times) {
        // A string of times null characters, each then replaced, so repeat('m', 3) is mmm.
        return new String(new char[times]).replace('\0', c);
    }

    /** An exported template as a folder: each file that the clone changes, a GUID with regex characters, an attachment. */
    private File folder(String... leaveOut) throws Exception {
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        // Field 179 holds each record's GUID. The template GUID KS001AAA000111 is also referenced
        // in the contents file's field 800, in the display URL and in the request task tree. The
        // contents GUID KS002(B+B)[2] is referenced in the task tree's field 800, so the checks
        // can follow each reference to its new GUID.
        files.put("KS_SRV_SurveyTemplate.xml", record("1", "101", "7", "1", "179", "KS001AAA000111",
                "700001000", "Old Template", "700001923", "CAT-OLD", "600000500", "Old Category",
                "700001805", "Something", "700001810", "http://old/", "700001811", "http://old/DisplayPage?srv=KS001AAA000111")
                .getBytes(StandardCharsets.UTF_8));
        files.put("KS_SRV_ContentsElementHTML.xml", record("1", "102", "179", "KS002(B+B)[2]",
                "700001000", "Old Template", "800", "KS001AAA000111 " + TEXT)
                .getBytes(StandardCharsets.UTF_8));
        files.put("KS_SRV_TaskTree.xml", record("179", "KS003CCC000333", "700000911", "Old Category &gt; Old Template",
                "800", "KS002(B+B)[2]").getBytes(StandardCharsets.UTF_8));
        files.put("KS_RQT_TaskTree.xml", record("700000911", "Old Category &gt; Old Template", "700000801", "KS001AAA000111")
                .getBytes(StandardCharsets.UTF_8));
        files.put("KS_SRV_SurveyQuestion.xml", record("700001000", "Old Template").getBytes(StandardCharsets.UTF_8));
        // Values of 60, 90, 90 and 300 characters, longer than the 50, 80 and 255 the clone cuts
        // to. Field 3 is left long to show it is not cut.
        files.put("KS_SRV_FieldMap.xml", record("700002396", repeat('m', 60), "1002", repeat('n', 90), "3", repeat('o', 90))
                .getBytes(StandardCharsets.UTF_8));
        files.put("KS_SRV_SimpleDataRequest.xml", record("700000875", repeat('s', 300)).getBytes(StandardCharsets.UTF_8));
        files.put("KS_ExportInfo.txt", "exported".getBytes(StandardCharsets.UTF_8));
        files.put("attachments/pic.bin", PICTURE);
        for (String name : CATALOG_FILES) {
            // Each catalog file gets its own value, such as KS019 for the 19-character
            // KS_SRV_Category.xml.
            files.put(name, record("179", "KS0" + name.length()).getBytes(StandardCharsets.UTF_8));
        }
        // Left-out names are dropped before writing, so the rejection tests can omit one required
        // file.
        files.keySet().removeAll(Arrays.asList(leaveOut));
        File dir = temp.newFolder("template");
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            File target = new File(dir, file.getKey());
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), file.getValue());
        }
        return dir;
    }

    private File zip(String... leaveOut) throws Exception {
        File dir = folder(leaveOut);
        File zip = new File(temp.getRoot(), "t.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // A directory entry goes first, then the files in sorted name order with the one subfolder
        // expanded: 14 entries for the 13 files.
        out.putNextEntry(new ZipEntry("attachments/"));
        for (String name : new TreeSet<String>(Arrays.asList(dir.list()))) {
            File file = new File(dir, name);
            for (File each : file.isDirectory() ? file.listFiles() : new File[] {file}) {
                // Entry names are paths relative to the folder; the +1 drops the separator after
                // it.
                out.putNextEntry(new ZipEntry(each.getPath().substring(dir.getPath().length() + 1)));
                out.write(Files.readAllBytes(each.toPath()));
            }
        }
        out.close();
        return zip;
    }

    private static String field(String xml, String id) {
        // Matches the first field with this id, either as a self-closing value element, read as
        // empty, or as the text up to the nearest closing tag. A missing id fails the test with
        // the whole XML as its message.
        Matcher value = Pattern.compile("<field_value id=\"" + id + "\"><value(?:/>|>(.*?)</value>)").matcher(xml);
        assertTrue(xml, value.find());
        return value.group(1) == null ? "" : value.group(1);
    }

    /** The files of a zip, or of a folder and its subfolders, by their relative names. */
    private static Map<String, byte[]> read(File zip) throws Exception {
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        // A folder is read only one subfolder deep, which is as deep as attachments goes.
        if (zip.isDirectory()) {
            for (String name : zip.list()) {
                File file = new File(zip, name);
                for (File each : file.isDirectory() ? file.listFiles() : new File[] {file}) {
                    files.put(each.getPath().substring(zip.getPath().length() + 1), Files.readAllBytes(each.toPath()));
                }
            }
            return files;
        }
        ZipFile file = new ZipFile(zip);
        for (ZipEntry entry : java.util.Collections.list(file.entries())) {
            // Each buffer is sized from the entry's recorded size and then filled completely.
            byte[] data = new byte[(int) entry.getSize()];
            new java.io.DataInputStream(file.getInputStream(entry)).readFully(data);
            files.put(entry.getName(), data);
        }
        file.close();
        return files;
    }

    private static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The clone of folder() under the new name: what the zip and the folder jobs both check. */
    private static void assertCloned(Map<String, byte[]> files, String name) {
        String template = text(files.get("KS_SRV_SurveyTemplate.xml"));
        String contents = text(files.get("KS_SRV_ContentsElementHTML.xml"));
        String taskTree = text(files.get("KS_SRV_TaskTree.xml"));
        String templateGuid = field(template, "179");
        String otherGuid = field(contents, "179");
        assertTrue(templateGuid, templateGuid.matches(GUID));
        assertTrue(otherGuid, otherGuid.matches(GUID));
        assertTrue(field(taskTree, "179").matches(GUID));
        for (String xml : new String[] {template, contents, taskTree}) {
            // (?s) lets .* cross lines. KS00 followed by 1A, 2( or 3C matches any of the three old
            // GUIDs, so none may remain.
            assertFalse(xml, xml.matches("(?s).*KS00[123][A(C].*"));
        }
        // The reference to the old template GUID is replaced by the new one, while the text after
        // it stays exactly as it was.
        assertEquals(templateGuid + " " + TEXT, field(contents, "800"));
        assertEquals(otherGuid, field(taskTree, "800"));
        // Field 1 and the request task tree's 700000801 come out empty, field 7 turns from 1 to 0,
        // and 700001805 is cleared.
        assertEquals("", field(template, "1"));
        assertEquals("", field(contents, "1"));
        assertEquals("0", field(template, "7"));
        assertEquals(name, field(template, "700001000"));
        assertEquals(name, field(contents, "700001000"));
        assertEquals("", field(template, "700001805"));
        // Only the part after &gt; takes the new name. The category part stays Old Category even
        // when -z gives a new category.
        assertEquals("Old Category &gt; " + name, field(taskTree, "700000911"));
        String requestTaskTree = text(files.get("KS_RQT_TaskTree.xml"));
        assertEquals("Old Category &gt; " + name, field(requestTaskTree, "700000911"));
        assertEquals("", field(requestTaskTree, "700000801"));
        assertEquals(name, field(text(files.get("KS_SRV_SurveyQuestion.xml")), "700001000"));
        String fieldMap = text(files.get("KS_SRV_FieldMap.xml"));
        // Cut from 60 to 50 and from 90 to 80 characters. Field 3 keeps all 90, and the simple
        // data request is cut from 300 to 255.
        assertEquals(repeat('m', 50), field(fieldMap, "700002396"));
        assertEquals(repeat('n', 80), field(fieldMap, "1002"));
        assertEquals(repeat('o', 90), field(fieldMap, "3"));
        assertEquals(repeat('s', 255), field(text(files.get("KS_SRV_SimpleDataRequest.xml")), "700000875"));
        assertEquals("exported", text(files.get("KS_ExportInfo.txt")));
        assertArrayEquals(PICTURE, files.get("attachments/pic.bin"));
    }

    @Test
    public void clonesAZipWithNewGuidsNameCategoryAndWebUrl() throws Exception {
        File out = new File(temp.getRoot(), "out");
        // -c, -z and -w set fields 700001923, 600000500 and 700001810 of the template. The clone's
        // name comes from the source, so t.zip gives t_ExtClone.zip.
        Cli cli = Cli.run("-i=" + zip(), "-o=" + out, "-t=New name", "-c=CAT-NEW", "-z=New Cat", "-w=http://host/path/");
        // Without -debug only the zip is left in the destination, with no working files beside it.
        assertEquals(Arrays.asList("t_ExtClone.zip"), Arrays.asList(out.list()));
        assertFalse(cli.out, cli.out.contains("exception"));
        Map<String, byte[]> files = read(new File(out, "t_ExtClone.zip"));
        assertEquals(13, files.size());
        assertCloned(files, "New name");
        String template = text(files.get("KS_SRV_SurveyTemplate.xml"));
        assertEquals("CAT-NEW", field(template, "700001923"));
        assertEquals("New Cat", field(template, "600000500"));
        assertEquals("http://host/path/", field(template, "700001810"));
        // The display URL is rebuilt from the new web URL and the template's new GUID.
        assertEquals("http://host/path/DisplayPage?srv=" + field(template, "179"), field(template, "700001811"));
    }

    @Test
    public void debugKeepsTheClonedFilesBesideTheZip() throws Exception {
        File out = new File(temp.getRoot(), "out");
        Cli.run("-i=" + zip(), "-o=" + out, "-t=New name", "-debug");
        // The 12 top-level files, the attachments folder and the zip make 14 entries.
        assertEquals(14, out.list().length);
        // read() also picks up the zip itself, which assertCloned never looks at.
        assertCloned(read(out), "New name");
    }

    @Test
    public void nameIsCutToFitOrTakenFromTheSourceWithTheTime() throws Exception {
        File zip = zip();
        String longName = "A very long template name that is past the size of the name field";
        Cli.run("-i=" + zip, "-o=" + new File(temp.getRoot(), "long"), "-t=" + longName);
        // The long name is cut to its first 49 characters.
        assertCloned(read(new File(temp.getRoot(), "long/t_ExtClone.zip")), longName.substring(0, 49));

        // Without -t the name becomes the old name, a space and a Unix time in seconds, which must
        // be no earlier than this moment.
        long before = System.currentTimeMillis() / 1000;
        Cli.run("-i=" + zip, "-o=" + new File(temp.getRoot(), "none"));
        String template = text(read(new File(temp.getRoot(), "none/t_ExtClone.zip")).get("KS_SRV_SurveyTemplate.xml"));
        String name = field(template, "700001000");
        assertTrue(name, name.matches("Old Template \\d+"));
        // substring(13) skips the 13 characters of Old Template and the space after it.
        assertTrue(name, Long.parseLong(name.substring(13)) >= before);
    }

    @Test
    public void zipWithoutARequiredFileIsRejected() throws Exception {
        Cli cli = Cli.run("-i=" + zip("KS_ExportInfo.txt"), "-o=" + new File(temp.getRoot(), "out"));
        // The expected text must match exactly, including the space after template.
        assertTrue(cli.out, cli.out.contains("  The source is not a valid Kinetic SR template. \n"
                + "  Missing the following required files:\n    KS_ExportInfo.txt\n"));
    }

    @Test
    public void anExistingCloneIsReplacedOnlyWithOverwrite() throws Exception {
        File zip = zip();
        File out = new File(temp.getRoot(), "out");
        File clone = new File(out, "t_ExtClone.zip");
        Cli.run("-i=" + zip, "-o=" + out, "-t=First");
        Cli again = Cli.run("-i=" + zip, "-o=" + out, "-t=Second");
        // Without -overwrite the second run refuses, and the first clone stays in place.
        assertTrue(again.out, again.out.contains("\n  Cloned zip file already exists for this template - "
                + "use the overwrite flag (-overwrite) to overwrite the file.\n"));
        assertCloned(read(clone), "First");

        Cli overwrite = Cli.run("-i=" + zip, "-o=" + out, "-t=Third", "-overwrite");
        assertFalse(overwrite.out, overwrite.out.contains("exception"));
        assertCloned(read(clone), "Third");
    }

    @Test
    public void clonesAFolderIntoTheDestination() throws Exception {
        File out = new File(temp.getRoot(), "out");
        // A folder source is cloned file by file straight into the destination, with no zip made.
        Cli.run("-i=" + folder(), "-o=" + out, "-t=Folder clone", "-w=http://host/");
        Map<String, byte[]> files = read(out);
        assertEquals(13, files.size());
        assertCloned(files, "Folder clone");
        assertEquals("http://host/", field(text(files.get("KS_SRV_SurveyTemplate.xml")), "700001810"));
    }

    @Test
    public void folderCloneWithACategoryLeavesOutTheCatalogFiles() throws Exception {
        File out = new File(temp.getRoot(), "out");
        Cli.run("-i=" + folder(), "-o=" + out, "-t=Folder clone", "-c=CAT-NEW");
        Map<String, byte[]> files = read(out);
        // The four catalog files are left out of the 13.
        assertEquals(9, files.size());
        assertCloned(files, "Folder clone");
        assertEquals("CAT-NEW", field(text(files.get("KS_SRV_SurveyTemplate.xml")), "700001923"));
    }

    @Test
    public void folderWithoutARequiredFileIsRejected() throws Exception {
        Cli cli = Cli.run("-i=" + folder("KS_SRV_ContentsElementHTML.xml"), "-o=" + new File(temp.getRoot(), "out"));
        assertTrue(cli.out, cli.out.contains("Missing the following required files:\n    KS_SRV_ContentsElementHTML.xml\n"));
    }
}
