/*
 * Defines, when loaded into a JRuby runtime, module KineticCloner and its class Template, which
 * clones a template package from a zip file or a directory into a destination folder. Construction
 * opens the source, checks required files, reads the template's name and category and lists its
 * files. process then names the clone, maps each old GUID to a new one, rewrites the XML files
 * through that map plus per-file field edits, copies other files, and zips or prunes the output.
 * Static methods use this script object for call sites and constants, and the steps share state
 * only through instance variables, so their order matters.
 */
package lib.kinetic_cloner;

import org.jruby.Ruby;
import org.jruby.RubyArray;
import org.jruby.RubyBoolean;
import org.jruby.RubyClass;
import org.jruby.RubyFixnum;
import org.jruby.RubyInstanceConfig;
import org.jruby.RubyModule;
import org.jruby.RubyRange;
import org.jruby.RubyRegexp;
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

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Script class whose instance owns the call-site table, string constants, symbols and variable
 * caches. Every static method below takes that instance as caller and looks up its calls and
 * constants through it, so all method and block bodies share one cache per loaded script.
 */
public class template extends AbstractScript {
    private static void setPosition(ThreadContext context, int line) {
        context.setFileAndLine("lib/kinetic_cloner/template.rb", line);
    }

    /**
     * Raises a Ruby ArgumentError unless fullName, made absolute and normalized, lies at or under
     * the normalized destination. Path.startsWith compares whole name components. With destination
     * out, the name out/a.xml passes; out/../a.xml normalizes to a sibling of out and fails;
     * out2/a.xml also fails, because out2 is a different component from out. Relative paths
     * resolve against the process working directory for both arguments.
     */
    private static void ensureInsideDestination(Ruby runtime, IRubyObject destination, IRubyObject fullName) {
        // Normalizing collapses . and .. segments before the comparison; without it, out/../x
        // would still textually start with out.
        Path base = Paths.get(destination.asString().toString()).toAbsolutePath().normalize();
        Path target = Paths.get(fullName.asString().toString()).toAbsolutePath().normalize();
        if (!target.startsWith(base)) {
            // The message names the rejected entry path. The error propagates out of the per-file
            // loop and stops the clone before that entry is read or written.
            throw runtime.newArgumentError("Entry path is outside the destination directory: "
                    + fullName.asString().toString());
        }
    }

    /**
     * Sets the filename the runtime reports for this script and a fresh runtime cache, then fills
     * the cache. The descriptor lists method names for the call sites, and the setByteList calls
     * register the string constants that getString returns by slot.
     */
    public template() {
        this.filename = "lib/kinetic_cloner/template.rb";
        super.runtimeCache = new RuntimeCache();
        // Position i of this list is the method name that getCallSite(i) dispatches to. This is
        // how a bare getCallSite(n) below maps to a Ruby call such as info, reject, find_entry or
        // gsub. Inserting or removing an entry shifts every later index.
        initFromDescriptor(
                /* 0 */ "require\uFFFFF\uFFFFrequire\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFF" +
                /* 5 */ "attr_reader\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_accessor\uFFFFF\uFFFFattr_accessor\uFFFFF\uFFFF" +
                /* 10 */ "attr_accessor\uFFFFF\uFFFFattr_accessor\uFFFFF\uFFFFattr_accessor\uFFFFF\uFFFFattr_reader\uFFFFF\uFFFFattr_accessor\uFFFFF\uFFFF" +
                /* 15 */ "info\uFFFFN\uFFFFfile?\uFFFFN\uFFFF==\uFFFFN\uFFFFextname\uFFFFN\uFFFFraise\uFFFFF\uFFFF" +
                /* 20 */ "info\uFFFFN\uFFFFopen\uFFFFN\uFFFFdirectory?\uFFFFN\uFFFFinfo\uFFFFN\uFFFFnew\uFFFFN\uFFFF" +
                /* 25 */ "raise\uFFFFF\uFFFFvalidate_required_files\uFFFFV\uFFFFget_properties_from_source\uFFFFV\uFFFFnew\uFFFFN\uFFFFgenerate_guid_map\uFFFFV\uFFFF" +
                /* 30 */ "debug\uFFFFN\uFFFFinspect\uFFFFN\uFFFFguid_map\uFFFFN\uFFFF%\uFFFFN\uFFFFjoin\uFFFFN\uFFFF" +
                /* 35 */ "keys\uFFFFN\uFFFFguid_map\uFFFFN\uFFFFdebug\uFFFFN\uFFFFexist?\uFFFFN\uFFFFdirectory?\uFFFFN\uFFFF" +
                /* 40 */ "mkdir\uFFFFN\uFFFFswap_guids_and_save_cloned_files\uFFFFV\uFFFFpackage_cloned_zip\uFFFFF\uFFFFprivate\uFFFFV\uFFFFreject\uFFFFN\uFFFF" +
                /* 45 */ "required_files\uFFFFV\uFFFFfind_entry\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 50 */ "+\uFFFFN\uFFFFraise\uFFFFF\uFFFFfile_name\uFFFFN\uFFFFparse_xml\uFFFFN\uFFFFsource_xml_text\uFFFFV\uFFFF" +
                /* 55 */ "read\uFFFFN\uFFFFfile_name\uFFFFN\uFFFFdebug\uFFFFN\uFFFFget_attributes\uFFFFV\uFFFFdebug\uFFFFN\uFFFF" +
                /* 60 */ "get_files\uFFFFV\uFFFFselect_nodes\uFFFFN\uFFFFsource_xml_doc\uFFFFV\uFFFFeach\uFFFFN\uFFFFgetLength\uFFFFN\uFFFF" +
                /* 65 */ "item\uFFFFN\uFFFFgetAttribute\uFFFFN\uFFFFgetParentNode\uFFFFN\uFFFF==\uFFFFN\uFFFFgetTextContent\uFFFFN\uFFFF" +
                /* 70 */ "==\uFFFFN\uFFFFgetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFFgetTextContent\uFFFFN\uFFFFgenerate_name\uFFFFV\uFFFF" +
                /* 75 */ "is_a?\uFFFFN\uFFFFget_list_of_files_in_zip\uFFFFV\uFFFFis_a?\uFFFFN\uFFFFget_list_of_files_in_dir\uFFFFV\uFFFFreject\uFFFFN\uFFFF" +
                /* 80 */ "entries\uFFFFN\uFFFFreject\uFFFFN\uFFFFdup\uFFFFN\uFFFF==\uFFFFN\uFFFFextname\uFFFFN\uFFFF" +
                /* 85 */ "name\uFFFFN\uFFFFinclude?\uFFFFN\uFFFFfile_exclusions\uFFFFV\uFFFFname\uFFFFN\uFFFFdebug\uFFFFN\uFFFF" +
                /* 90 */ "inspect\uFFFFN\uFFFFdebug\uFFFFN\uFFFFinspect\uFFFFN\uFFFFreject\uFFFFN\uFFFFentries\uFFFFN\uFFFF" +
                /* 95 */ "reject\uFFFFN\uFFFFdup\uFFFFN\uFFFF==\uFFFFN\uFFFFextname\uFFFFN\uFFFFinclude?\uFFFFN\uFFFF" +
                /* 100 */ "file_exclusions\uFFFFV\uFFFFdebug\uFFFFN\uFFFFinspect\uFFFFN\uFFFFdebug\uFFFFN\uFFFFinspect\uFFFFN\uFFFF" +
                /* 105 */ "each\uFFFFN\uFFFFparse_xml\uFFFFN\uFFFFread\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 110 */ "getLength\uFFFFN\uFFFFitem\uFFFFN\uFFFFescape_bad_regex_chars\uFFFFF\uFFFFgetTextContent\uFFFFN\uFFFFcreate_guid\uFFFFN\uFFFF" +
                /* 115 */ "[]\uFFFFN\uFFFFadd\uFFFFN\uFFFFescape\uFFFFN\uFFFFescape\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 120 */ "basename\uFFFFN\uFFFFto_s\uFFFFN\uFFFFfile_name\uFFFFN\uFFFF+\uFFFFN\uFFFFto_s\uFFFFN\uFFFF" +
                /* 125 */ "to_i\uFFFFN\uFFFFnow\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFF[]\uFFFFN\uFFFF" +
                /* 130 */ "-\uFFFFN\uFFFFmax_size\uFFFFN\uFFFF+\uFFFFN\uFFFF[]\uFFFFN\uFFFF-\uFFFFN\uFFFF" +
                /* 135 */ "-\uFFFFN\uFFFFmax_size\uFFFFN\uFFFFsize\uFFFFN\uFFFFinfo\uFFFFN\uFFFFsave_xml\uFFFFN\uFFFF" +
                /* 140 */ "<<\uFFFFN\uFFFFis_a?\uFFFFN\uFFFFsave_cloned_file_from_zip\uFFFFF\uFFFFis_a?\uFFFFN\uFFFFsave_cloned_file_from_dir\uFFFFF\uFFFF" +
                /* 145 */ "debug\uFFFFN\uFFFFtrace\uFFFFN\uFFFFjoin\uFFFFN\uFFFFpath\uFFFFN\uFFFFfind_entry\uFFFFN\uFFFF" +
                /* 150 */ "is_a?\uFFFFN\uFFFFtrace\uFFFFN\uFFFFpath\uFFFFN\uFFFFtrace\uFFFFN\uFFFFexist?\uFFFFN\uFFFF" +
                /* 155 */ "debug\uFFFFN\uFFFFmkdir\uFFFFN\uFFFF<<\uFFFFN\uFFFFtrace\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 160 */ "is_a?\uFFFFN\uFFFFfind_entry\uFFFFN\uFFFFdebug\uFFFFN\uFFFFsave_cloned_non_xml_file\uFFFFF\uFFFFjoin\uFFFFN\uFFFF" +
                /* 165 */ "trace\uFFFFN\uFFFFpath\uFFFFN\uFFFFsave_cloned_non_xml_file\uFFFFF\uFFFFdebug\uFFFFN\uFFFFdirname\uFFFFN\uFFFF" +
                /* 170 */ "exist?\uFFFFN\uFFFFdebug\uFFFFN\uFFFFmkdir\uFFFFN\uFFFF<<\uFFFFN\uFFFFsave_cloned_non_xml_file\uFFFFF\uFFFF" +
                /* 175 */ "info\uFFFFN\uFFFFopen\uFFFFN\uFFFFwrite\uFFFFN\uFFFFread\uFFFFN\uFFFFclose\uFFFFN\uFFFF" +
                /* 180 */ "<<\uFFFFN\uFFFFeach\uFFFFN\uFFFFjoin\uFFFFN\uFFFFto_s\uFFFFN\uFFFFinclude?\uFFFFN\uFFFF" +
                /* 185 */ "info\uFFFFN\uFFFFsubstitute_text\uFFFFF\uFFFFparse_xml\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 190 */ "getLength\uFFFFN\uFFFFitem\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFFto_s\uFFFFN\uFFFF" +
                /* 195 */ "questions_file_name\uFFFFN\uFFFF==\uFFFFN\uFFFFto_s\uFFFFN\uFFFFcontent_element_html_name\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFF" +
                /* 200 */ "each\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFitem\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 205 */ "to_s\uFFFFN\uFFFFfield_map_name\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFeach\uFFFFN\uFFFFgetLength\uFFFFN\uFFFF" +
                /* 210 */ "item\uFFFFN\uFFFFgetAttribute\uFFFFN\uFFFFgetParentNode\uFFFFN\uFFFFgetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 215 */ "setTextContent\uFFFFN\uFFFF[]\uFFFFN\uFFFF==\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF[]\uFFFFN\uFFFF" +
                /* 220 */ "==\uFFFFN\uFFFFto_s\uFFFFN\uFFFFsdr_file_name\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 225 */ "getLength\uFFFFN\uFFFFitem\uFFFFN\uFFFFgetTextContent\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF[]\uFFFFN\uFFFF" +
                /* 230 */ "==\uFFFFN\uFFFFto_s\uFFFFN\uFFFFtask_tree_name\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFnil?\uFFFFN\uFFFF" +
                /* 235 */ ">\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFeach\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFitem\uFFFFN\uFFFF" +
                /* 240 */ "+\uFFFFN\uFFFF+\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFFto_s\uFFFFN\uFFFF" +
                /* 245 */ "request_task_tree_name\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFnil?\uFFFFN\uFFFF>\uFFFFN\uFFFFgetLength\uFFFFN\uFFFF" +
                /* 250 */ "each\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFitem\uFFFFN\uFFFF+\uFFFFN\uFFFF+\uFFFFN\uFFFF" +
                /* 255 */ "setTextContent\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFnil?\uFFFFN\uFFFF>\uFFFFN\uFFFFgetLength\uFFFFN\uFFFF" +
                /* 260 */ "each\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFitem\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 265 */ "to_s\uFFFFN\uFFFFfile_name\uFFFFN\uFFFF+\uFFFFN\uFFFF+\uFFFFN\uFFFF+\uFFFFN\uFFFF" +
                /* 270 */ "+\uFFFFN\uFFFFselect_nodes\uFFFFN\uFFFFeach\uFFFFN\uFFFFgetLength\uFFFFN\uFFFFitem\uFFFFN\uFFFF" +
                /* 275 */ "getAttribute\uFFFFN\uFFFFgetParentNode\uFFFFN\uFFFF==\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 280 */ "info\uFFFFN\uFFFF==\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF" +
                /* 285 */ "==\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF" +
                /* 290 */ ">\uFFFFN\uFFFFsize\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF>\uFFFFN\uFFFF" +
                /* 295 */ "size\uFFFFN\uFFFFsetTextContent\uFFFFN\uFFFF==\uFFFFN\uFFFF>\uFFFFN\uFFFFsize\uFFFFN\uFFFF" +
                /* 300 */ "setTextContent\uFFFFN\uFFFF+\uFFFFN\uFFFFsave_cloned_xml_file\uFFFFF\uFFFFsave_cloned_file\uFFFFF\uFFFFescape_bad_regex_chars\uFFFFF\uFFFF" +
                /* 305 */ "read\uFFFFN\uFFFFgsub!\uFFFFN\uFFFF[]\uFFFFN\uFFFFguid_map\uFFFFN\uFFFFtrace\uFFFFN\uFFFF" +
                /* 310 */ "unescape_bad_regex_chars\uFFFFF\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFF" +
                /* 315 */ "gsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFF" +
                /* 320 */ "gsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFF" +
                /* 325 */ "gsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFF" +
                /* 330 */ "gsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFFgsub\uFFFFN\uFFFF" +
                /* 335 */ "close\uFFFFN\uFFFFis_a?\uFFFFN\uFFFFdebug\uFFFFN\uFFFFinfo\uFFFFN\uFFFFinfo\uFFFFN\uFFFF" +
                /* 340 */ "join\uFFFFN\uFFFF+\uFFFFN\uFFFFbasename\uFFFFN\uFFFFname\uFFFFN\uFFFFexist?\uFFFFN\uFFFF" +
                /* 345 */ "delete\uFFFFN\uFFFFopen\uFFFFN\uFFFFeach\uFFFFN\uFFFFadd\uFFFFN\uFFFFsub\uFFFFN\uFFFF" +
                /* 350 */ "+\uFFFFN\uFFFFeach\uFFFFN\uFFFFdelete\uFFFFN\uFFFFeach\uFFFFN\uFFFFrm_rf\uFFFFN\uFFFF" +
                /* 355 */ "raise\uFFFFF\uFFFFdebug\uFFFFN\uFFFFnil?\uFFFFN\uFFFF==\uFFFFN\uFFFFeach\uFFFFN\uFFFF" +
                /* 360 */ "basename\uFFFFN\uFFFFto_s\uFFFFN\uFFFFtrace\uFFFFN\uFFFFinclude?\uFFFFN\uFFFFinfo\uFFFFN\uFFFF" +
                /* 365 */ "delete\uFFFFN\uFFFFto_s\uFFFFN\uFFFFException\uFFFFN\uFFFFlang\uFFFFN\uFFFFjava\uFFFFV\uFFFF" +
                /* 370 */ "generate_name\uFFFFV\uFFFF" +
                "\002\016\003\000\122\002\000\154\022\027\002\000\161\001");
        // String constants are created in ASCII-8BIT, a binary encoding; the text registered below
        // is plain ASCII.
        setEncoding(0, "ASCII-8BIT");
        // The first argument is the constant's slot. Slots are registered out of order here, so
        // look up a string by its slot number, not by its position in this list.
        setByteList(109, "Cleaning up:  @cloned_cat_id: ", getEncoding0());
        setByteList(111, "Checking file to see if it needs to be removed: ", getEncoding0());
        setByteList(61, "//field_value[@id=\"700000875\"]/value", getEncoding0());
        setByteList(51, "Clone From Dir - source file is not a directory: ", getEncoding0());
        setByteList(93, "CARET", getEncoding0());
        setByteList(90, "\\", getEncoding0());
        setByteList(104, "Zipping files...", getEncoding0());
        setByteList(6, "Processing source directory: ", getEncoding0());
        setByteList(100, "+", getEncoding0());
        setByteList(42, "Not an XML file... [", getEncoding0());
        setByteList(69, "]/value", getEncoding0());
        setByteList(94, "#", getEncoding0());
        setByteList(106, "_ExtClone.zip", getEncoding0());
        setByteList(53, "wb", getEncoding0());
        setByteList(45, "Clone From Dir - source file is a directory: ", getEncoding0());
        setByteList(89, "RPAREN", getEncoding0());
        setByteList(68, " or @id=\"700001810\" or @id=\"700001811\"", getEncoding0());
        setByteList(55, "//field_value[@id=\"1\"]/value", getEncoding0());
        setByteList(58, "//field_value[@id=\"700002396\" or @id=\"1002\"]/value", getEncoding0());
        setByteList(50, "Clone From Dir - writing file: ", getEncoding0());
        // Slot 35 holds the pattern that both listing methods use to drop names beginning with a
        // dot.
        setByteList(35, "^\\.", getEncoding0());
        setByteList(83, "LBRACE", getEncoding0());
        // Slot 108 is the message attached to ClonerZipExists when adding to the output zip
        // collides with an existing entry.
        setByteList(108,
                "Cloned zip file already exists for this template - use the overwrite flag (-overwrite) to overwrite the file.",
                getEncoding0());
        setByteList(22, "The source is not a valid Kinetic SR template. ", getEncoding0());
        setByteList(43, "]", getEncoding0());
        setByteList(40, " ", getEncoding0());
        setByteList(4, "The source file is not a valid Zip file.", getEncoding0());
        setByteList(96, "*", getEncoding0());
        setByteList(67, " or @id=\"700001923\" or @id=\"600000500\"", getEncoding0());
        setByteList(72, "Setting New Template Name: ", getEncoding0());
        setByteList(65, "//field_value[", getEncoding0());
        setByteList(77, "  Matched: [", getEncoding0());
        setByteList(0, "fileutils", getEncoding0());
        setByteList(84, "}", getEncoding0());
        setByteList(101, "PLUS", getEncoding0());
        setByteList(28, "getting attributes", getEncoding0());
        setByteList(5, "Processing source zip file: ", getEncoding0());
        setByteList(103, "Outputting to: ", getEncoding0());
        setByteList(26, "KS_RQT_ServiceItemCategory.xml", getEncoding0());
        setByteList(60, "1002", getEncoding0());
        // Slot 30 is the XPath that get_attributes uses to pick the name and category values out
        // of the main template XML.
        setByteList(30, "//field_value[@id=\"700001000\" or @id=\"700001923\" or @id=\"600000500\"]/value",
                getEncoding0());
        setByteList(25, "KS_RQT_ServiceCatalog_base.xml", getEncoding0());
        setByteList(73, "700001805", getEncoding0());
        setByteList(76, "DisplayPage?srv=", getEncoding0());
        setByteList(57, "//field_value[@id=\"700001000\"]/value", getEncoding0());
        setByteList(70, "7", getEncoding0());
        setByteList(29, "getting files", getEncoding0());
        setByteList(11, "|", getEncoding0());
        setByteList(12, "REGEX SEARCH: ", getEncoding0());
        setByteList(41, "Writing XML file: ", getEncoding0());
        setByteList(36, ".xml", getEncoding0());
        setByteList(2, "Processing source: ", getEncoding0());
        setByteList(33, "700001923", getEncoding0());
        setByteList(49, "Clone From Dir - writing each subdirectory source file", getEncoding0());
        setByteList(62, "//field_value[@id=\"700000911\"]/value", getEncoding0());
        setByteList(14, "KS_SRV_FieldMap.xml", getEncoding0());
        setByteList(15, "KS_SRV_SimpleDataRequest.xml", getEncoding0());
        setByteList(13, "KS_SRV_ContentsElementHTML.xml", getEncoding0());
        setByteList(86, "(", getEncoding0());
        setByteList(32, "700001000", getEncoding0());
        setByteList(23, "KS_ExportInfo.txt", getEncoding0());
        setByteList(80, "LBRACK", getEncoding0());
        setByteList(66, "@id=\"7\" or @id=\"700001000\" or @id=\"700001805\"", getEncoding0());
        setByteList(81, "RBRACK", getEncoding0());
        setByteList(88, ")", getEncoding0());
        setByteList(110, "KS_MSG_MessageTemplate.xml", getEncoding0());
        setByteList(78, "]  Swapped: [", getEncoding0());
        setByteList(18, "KS_SRV_TaskTree.xml", getEncoding0());
        setByteList(92, "^", getEncoding0());
        setByteList(75, "700001811", getEncoding0());
        setByteList(37, "ALL FILES: ", getEncoding0());
        setByteList(34, "600000500", getEncoding0());
        setByteList(99, "MINUS", getEncoding0());
        setByteList(9, "GUID_MAP: ", getEncoding0());
        setByteList(46, "Clone From Dir - check if cloner output directory exists: ", getEncoding0());
        setByteList(82, "{", getEncoding0());
        setByteList(38, "XML Files: ", getEncoding0());
        setByteList(59, "700002396", getEncoding0());
        setByteList(85, "RBRACE", getEncoding0());
        setByteList(52, "Writing non-XML file: ", getEncoding0());
        setByteList(7, "Bad clone package, source was not found: '", getEncoding0());
        setByteList(39, "//field_value[@id=\"179\"]/value", getEncoding0());
        setByteList(19, "KS_RQT_TaskTree.xml", getEncoding0());
        setByteList(112, "Removing file: ", getEncoding0());
        setByteList(21, "\n    ", getEncoding0());
        setByteList(1, "zip/zipfilesystem", getEncoding0());
        setByteList(87, "LPAREN", getEncoding0());
        setByteList(48, " for an attachment", getEncoding0());
        setByteList(54, "Swapping guids on XML file: ", getEncoding0());
        setByteList(47, "Making a subdir ", getEncoding0());
        setByteList(16, "KS_SRV_SurveyQuestion.xml", getEncoding0());
        setByteList(63, " > ", getEncoding0());
        setByteList(10, "(%s)", getEncoding0());
        setByteList(91, "BACKSLASH", getEncoding0());
        setByteList(24, "KS_SRV_Category.xml", getEncoding0());
        setByteList(107, "/", getEncoding0());
        setByteList(8, "'", getEncoding0());
        setByteList(79, "[", getEncoding0());
        setByteList(95, "HASH", getEncoding0());
        setByteList(27, "KS_SRV_DataSet.xml", getEncoding0());
        setByteList(3, ".zip", getEncoding0());
        setByteList(44, "Clone From Dir - check if source file is a directory: ", getEncoding0());
        setByteList(71, "0", getEncoding0());
        setByteList(20, "\n  Missing the following required files:", getEncoding0());
        setByteList(74, "700001810", getEncoding0());
        setByteList(17, "KS_SRV_SurveyTemplate.xml", getEncoding0());
        setByteList(102, "***** Starting zip section *****", getEncoding0());
        setByteList(98, "-", getEncoding0());
        setByteList(31, "id", getEncoding0());
        setByteList(105, ".*", getEncoding0());
        setByteList(64, "//field_value[@id=\"700000801\"]/value", getEncoding0());
        setByteList(56, "", getEncoding0());
        setByteList(97, "ASTERISK", getEncoding0());
    }

    /**
     * Script body run by load: it requires two libraries and then defines the module and class. It
     * returns the module body's result, which is nil.
     */
    @JRubyMethod(name = "__file__", frame = true, required = 0, optional = 0, rest = true)
    public static IRubyObject __file__(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        // Requires fileutils, which supplies FileUtils.rm_rf for removing created directories
        // during cleanup.
        caller.getCallSite0().call(context, self, self, caller.getString0(context.runtime, 32));
        // Requires zip/zipfilesystem; the methods below use Zip::ZipFile from it both for zip
        // sources and for writing the output archive.
        caller.getCallSite1().call(context, self, self, caller.getString1(context.runtime, 32));
        // Uses the array overload, so the module body's zero-argument check runs before the module
        // is opened.
        return module__0$RUBY$KineticCloner(caller, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
    }

    /**
     * Instance entry point used by load; it delegates to the static body with this script as
     * caller.
     */
    public IRubyObject __file__(ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        return __file__(this, context, self, args, block);
    }

    /**
     * Opens or creates the top-level module KineticCloner and evaluates its body, which only
     * defines the Template class.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        RubyModule module;
        // A class frame for the module is pushed before the body runs, so nested definitions land
        // inside KineticCloner. The finally pops it even when the class definition raises.
        context.preCompiledClassDummyScope(module = RuntimeHelpers.prepareClassNamespace(context, context.nil)
                .defineOrGetModuleUnder("KineticCloner"), caller.getScope0(context, ",0,0,-1"));
        try {
            class_1$RUBY$Template(caller, context, module, Block.NULL_BLOCK);
            return context.nil;
        } finally {
            context.postCompiledClass();
        }
    }

    /**
     * Class body of Template. It declares the attribute accessors, then binds each Ruby method
     * name to a static body below. Instance methods are bound through def and class-level name
     * constants through defs.
     */
    public static IRubyObject class_1$RUBY$Template(template caller, ThreadContext context, IRubyObject self,
            Block block) {
        RubyClass templateClass;
        // defineOrGetClassUnder with a null superclass reopens an existing Template or creates one
        // with the default superclass. The finally at the end pops this frame on every exit.
        context.preCompiledClassDummyScope(templateClass = RuntimeHelpers.prepareClassNamespace(context, context.nil)
                .defineOrGetClassUnder("Template", null), caller.getScope1(context, ",0,0,-1"));
        try {
            // Read-only attributes: name, category_id, category_name, source, all_files and
            // xml_files are assigned only from inside the class.
            caller.getCallSite2().call(context, templateClass, templateClass, caller.getSymbol0(context.runtime, "name"));
            caller.getCallSite3().call(context, templateClass, templateClass, caller.getSymbol1(context.runtime, "category_id"));
            caller.getCallSite4().call(context, templateClass, templateClass, caller.getSymbol2(context.runtime, "category_name"));
            caller.getCallSite5().call(context, templateClass, templateClass, caller.getSymbol3(context.runtime, "source"));
            caller.getCallSite6().call(context, templateClass, templateClass, caller.getSymbol4(context.runtime, "all_files"));
            caller.getCallSite7().call(context, templateClass, templateClass, caller.getSymbol5(context.runtime, "xml_files"));
            // Writable attributes: destination, cloned_name, cloned_cat_id, cloned_cat_name and
            // cloned_web_url are the caller's inputs for the clone. destination must be assigned
            // before process, which builds every output path from it.
            caller.getCallSite8().call(context, templateClass, templateClass, caller.getSymbol6(context.runtime, "destination"));
            caller.getCallSite9().call(context, templateClass, templateClass, caller.getSymbol7(context.runtime, "cloned_name"));
            caller.getCallSite(10).call(context, templateClass, templateClass, caller.getSymbol8(context.runtime, "cloned_cat_id"));
            caller.getCallSite(11).call(context, templateClass, templateClass, caller.getSymbol9(context.runtime, "cloned_cat_name"));
            caller.getCallSite(12).call(context, templateClass, templateClass, caller.getSymbol(context.runtime, 10, "cloned_web_url"));
            // cloned_template_guid is readable only; generate_guid_map sets it to the new GUID
            // made for a value in the main template file.
            caller.getCallSite(13)
                    .call(context, templateClass, templateClass, caller.getSymbol(context.runtime, 11, "cloned_template_guid"));
            // debug and overwrite are writable. process passes @overwrite to package_cloned_zip,
            // and a truthy @debug keeps the cloned files and directories on disk after zipping.
            caller.getCallSite(14)
                    .call(context, templateClass, templateClass, caller.getSymbol(context.runtime, 12, "debug"),
                    caller.getSymbol(context.runtime, 13, "overwrite"));
            // initialize takes exactly two arguments, source and logger.
            RuntimeHelpers.def(context, templateClass, caller, "initialize", "method__2$RUBY$initialize",
                    "source;logger,2,0,-1", 2, "lib/kinetic_cloner/template.rb", 36,
                    CallConfiguration.FrameFullScopeDummy, "qsource;qlogger");
            RuntimeHelpers.def(context, templateClass, caller, "process", "method__3$RUBY$process", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 70, CallConfiguration.FrameNoneScopeDummy, "NONE");
            // These defs attach zero-argument methods to the class itself, so the code calls them
            // as Template.file_name, Template.max_size and so on, not on an instance.
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "content_element_html_name",
                    "method__4$RUBY$content_element_html_name", ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 94,
                    CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "field_map_name", "method__5$RUBY$field_map_name",
                    ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 100, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "sdr_file_name", "method__6$RUBY$sdr_file_name", ",0,0,-1",
                    0, "lib/kinetic_cloner/template.rb", 106, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "questions_file_name", "method__7$RUBY$questions_file_name",
                    ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 112, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "file_name", "method__8$RUBY$file_name", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 118, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "task_tree_name", "method__9$RUBY$task_tree_name",
                    ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 124, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "request_task_tree_name",
                    "method__10$RUBY$request_task_tree_name", ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 130,
                    CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.defs(context, templateClass, templateClass, caller, "max_size", "method__11$RUBY$max_size", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 135, CallConfiguration.FrameNoneScopeNone, "NONE");
            // A bare private call changes the default visibility. validate_required_files and
            // every method defined after it are private and can only be called without an explicit
            // receiver; process, defined earlier, stays public.
            caller.getCallSite(43).call(context, templateClass, templateClass);
            RuntimeHelpers.def(context, templateClass, caller, "validate_required_files",
                    "method__12$RUBY$validate_required_files", "missing_files;msg,0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 145, CallConfiguration.FrameFullScopeFull, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "required_files", "method__13$RUBY$required_files", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 157, CallConfiguration.FrameNoneScopeDummy, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "file_exclusions", "method__14$RUBY$file_exclusions", ",0,0,-1",
                    0, "lib/kinetic_cloner/template.rb", 162, CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "source_xml_doc", "method__15$RUBY$source_xml_doc", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 167, CallConfiguration.FrameNoneScopeDummy, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "source_xml_text", "method__16$RUBY$source_xml_text", ",0,0,-1",
                    0, "lib/kinetic_cloner/template.rb", 172, CallConfiguration.FrameNoneScopeDummy, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "get_properties_from_source",
                    "method__17$RUBY$get_properties_from_source", ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 177,
                    CallConfiguration.FrameNoneScopeNone, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "get_attributes", "method__18$RUBY$get_attributes",
                    "nodes,0,0,-1", 0, "lib/kinetic_cloner/template.rb", 185, CallConfiguration.FrameFullScopeFull,
                    "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "get_files", "method__19$RUBY$get_files", ",0,0,-1", 0,
                    "lib/kinetic_cloner/template.rb", 204, CallConfiguration.FrameNoneScopeDummy, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "get_list_of_files_in_zip",
                    "method__20$RUBY$get_list_of_files_in_zip", ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 211,
                    CallConfiguration.FrameFullScopeFull, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "get_list_of_files_in_dir",
                    "method__21$RUBY$get_list_of_files_in_dir", ",0,0,-1", 0, "lib/kinetic_cloner/template.rb", 224,
                    CallConfiguration.FrameFullScopeFull, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "generate_guid_map", "method__22$RUBY$generate_guid_map",
                    "file;doc;guid_value_nodes,0,0,-1", 0, "lib/kinetic_cloner/template.rb", 236,
                    CallConfiguration.FrameFullScopeFull, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "generate_name", "method__23$RUBY$generate_name",
                    "suffix,0,0,-1", 0, "lib/kinetic_cloner/template.rb", 257, CallConfiguration.FrameNoneScopeFull,
                    "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "save_cloned_xml_file", "method__24$RUBY$save_cloned_xml_file",
                    "cloned_doc;full_name,2,0,-1", 2, "lib/kinetic_cloner/template.rb", 264,
                    CallConfiguration.FrameNoneScopeDummy, "qcloned_doc;qfull_name");
            RuntimeHelpers.def(context, templateClass, caller, "save_cloned_file", "method__25$RUBY$save_cloned_file",
                    "source_file;full_name,2,0,-1", 2, "lib/kinetic_cloner/template.rb", 271,
                    CallConfiguration.FrameNoneScopeDummy, "qsource_file;qfull_name");
            RuntimeHelpers.def(context, templateClass, caller, "save_cloned_file_from_dir",
                    "method__26$RUBY$save_cloned_file_from_dir",
                    "source;source_file;full_name;check_source_file,3,0,-1", 3, "lib/kinetic_cloner/template.rb", 277,
                    CallConfiguration.FrameFullScopeFull, "qsource;qsource_file;qfull_name");
            RuntimeHelpers.def(context, templateClass, caller, "save_cloned_file_from_zip",
                    "method__27$RUBY$save_cloned_file_from_zip", "source_file;full_name;file_dir,2,0,-1", 2,
                    "lib/kinetic_cloner/template.rb", 313, CallConfiguration.FrameNoneScopeDummy,
                    "qsource_file;qfull_name");
            RuntimeHelpers.def(context, templateClass, caller, "save_cloned_non_xml_file",
                    "method__28$RUBY$save_cloned_non_xml_file", "source;source_file;full_clone_name;file,3,0,-1", 3,
                    "lib/kinetic_cloner/template.rb", 332, CallConfiguration.FrameNoneScopeDummy,
                    "qsource;qsource_file;qfull_clone_name");
            RuntimeHelpers.def(context, templateClass, caller, "swap_guids_and_save_cloned_files",
                    "method__29$RUBY$swap_guids_and_save_cloned_files",
                    "source_file;full_name;cloned_text;cloned_doc;nodes;template_name_nodes;query;value_nodes,0,0,-1",
                    0, "lib/kinetic_cloner/template.rb", 342, CallConfiguration.FrameFullScopeFull, "NONE");
            RuntimeHelpers.def(context, templateClass, caller, "substitute_text", "method__30$RUBY$substitute_text",
                    "file_name;doc_text,1,0,-1", 1, "lib/kinetic_cloner/template.rb", 500,
                    CallConfiguration.FrameFullScopeFull, "qfile_name");
            RuntimeHelpers.def(context, templateClass, caller, "escape_bad_regex_chars",
                    "method__31$RUBY$escape_bad_regex_chars", "str,1,0,-1", 1, "lib/kinetic_cloner/template.rb", 518,
                    CallConfiguration.FrameNoneScopeFull, "");
            RuntimeHelpers.def(context, templateClass, caller, "unescape_bad_regex_chars",
                    "method__32$RUBY$unescape_bad_regex_chars", "str,1,0,-1", 1, "lib/kinetic_cloner/template.rb", 533,
                    CallConfiguration.FrameNoneScopeFull, "");
            // package_cloned_zip is defined last, with arity -1: it takes zero or one argument,
            // overwrite. Its def result becomes the class body's return value.
            return RuntimeHelpers.def(context, templateClass, caller, "package_cloned_zip",
                    "method__33$RUBY$package_cloned_zip", "overwrite;full_name;msg;files_to_remove,0,1,-1", -1,
                    "lib/kinetic_cloner/template.rb", 549, CallConfiguration.FrameFullScopeFull, "ooverwrite");
        } finally {
            context.postCompiledClass();
        }
    }

    /**
     * Opens the source, validates it and reads its properties. Any raise here propagates out of
     * Template.new, so the caller receives no instance.
     */
    @JRubyMethod(name = "initialize", frame = true, required = 2, optional = 0, rest = false)
    public static IRubyObject method__2$RUBY$initialize(template caller, ThreadContext context, IRubyObject self,
            IRubyObject source, IRubyObject logger, Block block) {
        // @logger is stored first because every later step, including the validation and property
        // reads called below, logs through it.
        caller.setVariable0(context.runtime, "@logger", self, logger);
        caller.getCallSite(15)
                .call(context, self, caller.getVariable0(context.runtime, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString2(context.runtime, 32))
                .append(source.asString()));
        // File.file? is checked first, so a regular file is treated as a zip candidate.
        // File.directory? is tried only when that is false, and anything else is rejected as not
        // found.
        if (caller.getCallSite(16).call(context, self, caller.getConstant0(context, "File"), source).isTrue()) {
            // The extension test is exact and case-sensitive: pkg.zip passes, while pkg.ZIP yields
            // .ZIP and raises ClonerZipFileTypeError.
            if (RuntimeHelpers.negate(caller.getCallSite(17)
                    .call(context, self,
                    caller.getCallSite(18).call(context, self, caller.getConstant1(context, "File"), source),
                    caller.getString3(context.runtime, 32)), context.runtime).isTrue()) {
                // raise is sent to self with an exception class and a message; control leaves
                // initialize here, so the zip open below is skipped.
                caller.getCallSite(19)
                        .call(context, self, self, caller.getConstant2(context, "ClonerZipFileTypeError"),
                        caller.getString4(context.runtime, 32));
            }
            // Logs the accepted zip path at info level before opening it.
            caller.getCallSite(20)
                    .call(context, self, caller.getVariable1(context.runtime, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString5(context.runtime, 32))
                    .append(source.asString()));
            // @source becomes an open Zip::ZipFile. Later methods read entries from it through
            // entries, find_entry and read, and package_cloned_zip closes it.
            caller.setVariable1(context.runtime, "@source", self,
                    caller.getCallSite(21)
                    .call(context, self,
                    caller.getConstantFrom4(RuntimeHelpers.checkIsModule(caller.getConstant3(context, "Zip")),
                    context, "ZipFile"), source));
        } else if (caller.getCallSite(22).call(context, self, caller.getConstant5(context, "File"), source)
                .isTrue()) {
            // Logs the accepted directory path at info level.
            caller.getCallSite(23)
                    .call(context, self, caller.getVariable2(context.runtime, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString6(context.runtime, 32))
                    .append(source.asString()));
            // For a directory, @source is an ExtendedDir built from the path. Later methods make
            // the same entries, find_entry and read calls on it as on a zip, and is_a? checks
            // choose the branches that differ.
            caller.setVariable2(context.runtime, "@source", self,
                    caller.getCallSite(24)
                    .call(context, self, caller.getConstant6(context, "ExtendedDir"), source));
        } else {
            // Neither a file nor a directory: raises StandardError with the path wrapped in single
            // quotes, for example Bad clone package, source was not found: 'missing/pkg'.
            caller.getCallSite(25)
                    .call(context, self, self, caller.getConstant7(context, "StandardError"),
                    RubyString.newStringLight(context.runtime, 30).append(caller.getString7(context.runtime, 32))
                    .append(source.asString()).append(caller.getString8(context.runtime, 32)));
        }
        // Validation runs before property extraction. A package missing its main template XML is
        // therefore rejected with the list of missing names instead of failing while that XML is
        // read.
        caller.getCallSite(26).call(context, self, self);
        // Reads @name, @category_id and @category_name from the template XML, sets a first
        // @cloned_name, and fills @all_files and @xml_files.
        caller.getCallSite(27).call(context, self, self);
        // The GUID manager starts empty here; generate_guid_map fills it during process.
        caller.setVariable3(context.runtime, "@guid_manager", self,
                caller.getCallSite(28).call(context, self, caller.getConstant8(context, "GuidManager")));
        // @cloned_files, @cloned_dirs = [], []
        RubyArray array = RuntimeHelpers.ensureMultipleAssignableRubyArray(RuntimeHelpers.constructRubyArray(context.runtime,
                context.runtime.newArray(), context.runtime.newArray()), context.runtime, true);
        // Both lists start empty. The save methods append written files and created directories to
        // them, and package_cloned_zip zips, deletes or prunes from them.
        IRubyObject clonedFiles = RuntimeHelpers.arrayEntryOrNilZero(array);
        caller.setVariable4(context.runtime, "@cloned_files", self, clonedFiles);
        IRubyObject clonedDirs = RuntimeHelpers.arrayEntryOrNilOne(array);
        caller.setVariable5(context.runtime, "@cloned_dirs", self, clonedDirs);
        // Template.new ignores initialize's return value; here it is the two-element array from
        // the multiple assignment.
        return array;
    }

    /**
     * Array-argument form, used when arity is not known at the call site: it rejects any count
     * other than two, then unpacks the arguments.
     */
    public static IRubyObject method__2$RUBY$initialize(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 2);
        return method__2$RUBY$initialize(caller, context, self, args[0], args[1], block);
    }

    /**
     * Runs the clone in a fixed order: name, GUID map, search pattern, destination directory,
     * rewrite and save, then package. Each step reads state the previous one set. For example, the
     * search pattern needs the map that generate_guid_map fills.
     */
    @JRubyMethod(name = "process", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__3$RUBY$process(template caller, ThreadContext context, IRubyObject self,
            Block block) {
        // generate_name runs again here. get_attributes already set @cloned_name during
        // construction, or the caller assigned one, so this call keeps that name and cuts it to at
        // most max_size - 1 = 49 characters. If the caller assigned an empty string, a fresh name
        // with a new time suffix is built instead.
        caller.setVariable(context.runtime, 17, "@cloned_name", self, caller.getCallSite(370).call(context, self, self));
        // Adds one old-to-new entry to @guid_manager for each GUID value found in the XML files,
        // and sets @cloned_template_guid.
        caller.getCallSite(29).call(context, self, self);
        // Logs the whole map at debug level through inspect.
        caller.getCallSite(30)
                .call(context, self, caller.getVariable3(context.runtime, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString9(context.runtime, 32))
                .append(caller.getCallSite(31)
                .call(context, self,
                caller.getCallSite(32)
                .call(context, self, caller.getVariable4(context.runtime, "@guid_manager", self))).asString()));
        // Builds the alternation used by substitute_text: the map keys joined by | inside one
        // group, so keys A and B give (A|B). substitute_text reads the first group of each match
        // to look up the replacement.
        caller.setVariable6(context.runtime, "@regex_string", self,
                caller.getCallSite(33)
                .call(context, self, caller.getString(context.runtime, 10, 32),
                caller.getCallSite(34)
                .call(context, self,
                caller.getCallSite(35)
                .call(context, self,
                caller.getCallSite(36)
                .call(context, self, caller.getVariable5(context.runtime, "@guid_manager", self))),
                caller.getString(context.runtime, 11, 32))));
        caller.getCallSite(37)
                .call(context, self, caller.getVariable6(context.runtime, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 12, 32))
                .append(caller.getVariable7(context.runtime, "@regex_string", self).asString()));
        // File.directory? is evaluated only when File.exist? is true, mirroring Ruby's &&
        // short-circuit. The directory is made only when that combined test is false.
        IRubyObject destinationExists = caller.getCallSite(38)
                .call(context, self, caller.getConstant9(context, "File"),
                caller.getVariable8(context.runtime, "@destination", self));
        if (destinationExists.isTrue()) {
            destinationExists = caller.getCallSite(39)
                    .call(context, self, caller.getConstant(context, "File", 10),
                    caller.getVariable9(context.runtime, "@destination", self));
        }
        if (!destinationExists.isTrue()) {
            // Dir.mkdir creates a single level, so the parent of @destination must already exist.
            caller.getCallSite(40)
                    .call(context, self, caller.getConstant(context, "Dir", 11),
                    caller.getVariable(context.runtime, 10, "@destination", self));
        }
        // Writes every cloned file under @destination, recording each in @cloned_files and each
        // created directory in @cloned_dirs.
        caller.getCallSite(41).call(context, self, self);
        // Passes @overwrite, which is nil unless the caller set it. nil is falsy, so an existing
        // output zip is not deleted first.
        return caller.getCallSite(42)
                .call(context, self, self, caller.getVariable(context.runtime, 11, "@overwrite", self));
    }

    /**
     * Zero-argument checked form of process.
     */
    public static IRubyObject method__3$RUBY$process(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__3$RUBY$process(caller, context, self, block);
    }

    /**
     * Class-level name of a required XML file. The same name also selects one of the two files
     * whose 700001000 values get the cloned name.
     */
    @JRubyMethod(name = "content_element_html_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__4$RUBY$content_element_html_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getString(context.runtime, 13, 32);
    }

    public static IRubyObject method__4$RUBY$content_element_html_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__4$RUBY$content_element_html_name(caller, context, self, block);
    }

    /**
     * Class-level name of the XML file whose values under ids 700002396 and 1002 are truncated in
     * the clone.
     */
    @JRubyMethod(name = "field_map_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__5$RUBY$field_map_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getString(context.runtime, 14, 32);
    }

    public static IRubyObject method__5$RUBY$field_map_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__5$RUBY$field_map_name(caller, context, self, block);
    }

    /**
     * Class-level name of the XML file whose 700000875 values are cut to 255 characters in the
     * clone.
     */
    @JRubyMethod(name = "sdr_file_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__6$RUBY$sdr_file_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getString(context.runtime, 15, 32);
    }

    public static IRubyObject method__6$RUBY$sdr_file_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__6$RUBY$sdr_file_name(caller, context, self, block);
    }

    /**
     * Class-level name of the second file that gets the same template-name rewrite as
     * content_element_html_name.
     */
    @JRubyMethod(name = "questions_file_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__7$RUBY$questions_file_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getString(context.runtime, 16, 32);
    }

    public static IRubyObject method__7$RUBY$questions_file_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__7$RUBY$questions_file_name(caller, context, self, block);
    }

    @JRubyMethod(name = "file_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__8$RUBY$file_name(template caller, ThreadContext context, IRubyObject self,
            Block block) {
        return caller.getString(context.runtime, 17, 32);
    }

    public static IRubyObject method__8$RUBY$file_name(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__8$RUBY$file_name(caller, context, self, block);
    }

    /**
     * Class-level name of the file whose 700000911 values are set to the category name, a >
     * separator and the cloned name.
     */
    @JRubyMethod(name = "task_tree_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__9$RUBY$task_tree_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getString(context.runtime, 18, 32);
    }

    public static IRubyObject method__9$RUBY$task_tree_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__9$RUBY$task_tree_name(caller, context, self, block);
    }

    /**
     * Class-level name of the file that gets the task-tree rewrite and additionally has its
     * 700000801 values emptied.
     */
    @JRubyMethod(name = "request_task_tree_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__10$RUBY$request_task_tree_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // "KS_RQT_TaskTree.xml"
        return caller.getString(context.runtime, 19, 32);
    }

    public static IRubyObject method__10$RUBY$request_task_tree_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__10$RUBY$request_task_tree_name(caller, context, self, block);
    }

    /**
     * Upper bound used by generate_name. Both of its branches subtract one from this value, so
     * cloned names are kept to at most 49 characters.
     */
    @JRubyMethod(name = "max_size", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__11$RUBY$max_size(template caller, ThreadContext context, IRubyObject self,
            Block block) {
        return caller.getFixnum0(context.runtime, 50);
    }

    public static IRubyObject method__11$RUBY$max_size(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__11$RUBY$max_size(caller, context, self, block);
    }

    @JRubyMethod(name = "validate_required_files", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__12$RUBY$validate_required_files(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // scope slots: 0 missing_files, 1 msg
        DynamicScope locals = context.getCurrentScope();
        // reject keeps the names for which find_entry on @source gives nil or false, that is, the
        // missing ones. The result is stored in the method's scope so the message block below can
        // use the same list.
        locals.setValueZeroDepthZero(caller.getCallSite(44)
                .callIter(context, self, caller.getCallSite(45).call(context, self, self),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody0(context,
                "block_0$RUBY$validate_required_files,1,f,false,2,lib/kinetic_cloner/template.rb,148,true"))));
        IRubyObject result;
        // A missing list larger than zero decides the outcome; with nothing missing, the method
        // returns nil and construction continues.
        if (caller.getCallSite(47)
                .call(context, self,
                caller.getCallSite(48).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)), 0L)
                .isTrue()) {
            // msg lives in the method scope, slot 1, so the block below can append to it in place
            // of returning a value.
            locals.setValueOneDepthZero(caller.getString(context.runtime, 20, 32));
            caller.getCallSite(49)
                    .callIter(context, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                    RuntimeHelpers.createBlock(context, self,
                    caller.getBlockBody1(context,
                    "block_1$RUBY$validate_required_files,1,f,false,2,lib/kinetic_cloner/template.rb,151,true")));
            // Example: with KS_ExportInfo.txt and KS_SRV_ContentsElementHTML.xml missing, the
            // message is the fixed prefix, the header line, and then one indented line per name,
            // in required_files order.
            result = caller.getCallSite(51)
                    .call(context, self, self, caller.getConstant(context, "ClonerMissingFilesError", 12),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 22, 32))
                    .append(locals.getValueOneDepthZeroOrNil(context.nil).asString()));
        } else {
            result = context.nil;
        }
        return result;
    }

    public static IRubyObject block_0$RUBY$validate_required_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$f, Block block) {
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject f = blockInput$f;
        return caller.getCallSite(46)
                .call(context, self, caller.getVariable(context.runtime, 12, "@source", self), f);
    }

    public static IRubyObject block_1$RUBY$validate_required_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$f, Block block) {
        // msg is read and written one scope up, in the method's scope, which is why the appended
        // text survives after each block call.
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject f = blockInput$f;
        // msg += "\n    " + f
        return currentScope.getNextCapturedScope()
                .setValueOneDepthZero(caller.getCallSite(50)
                .call(context, self, currentScope.getNextCapturedScope().getValueOneDepthZeroOrNil(context.nil),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 21, 32))
                .append(f.asString())));
    }

    public static IRubyObject method__12$RUBY$validate_required_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__12$RUBY$validate_required_files(caller, context, self, block);
    }

    /**
     * The three names a package must contain: the main template XML, the contents-element HTML XML
     * and the export info text file.
     */
    @JRubyMethod(name = "required_files", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__13$RUBY$required_files(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // Template.file_name is resolved at call time through the constant, so it is the same name
        // that source_xml_text reads.
        return RuntimeHelpers.constructRubyArray(context.runtime,
                caller.getCallSite(52).call(context, self, caller.getConstant(context, "Template", 13)),
                caller.getString(context.runtime, 13, 32), caller.getString(context.runtime, 23, 32));
    }

    public static IRubyObject method__13$RUBY$required_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__13$RUBY$required_files(caller, context, self, block);
    }

    @JRubyMethod(name = "file_exclusions", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__14$RUBY$file_exclusions(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // ["KS_SRV_Category.xml", "KS_RQT_ServiceCatalog_base.xml", "KS_RQT_ServiceItemCategory.xml", "KS_SRV_DataSet.xml"]
        return RuntimeHelpers.constructRubyArray(context.runtime, caller.getString(context.runtime, 24, 32),
                caller.getString(context.runtime, 25, 32), caller.getString(context.runtime, 26, 32),
                caller.getString(context.runtime, 27, 32));
    }

    public static IRubyObject method__14$RUBY$file_exclusions(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__14$RUBY$file_exclusions(caller, context, self, block);
    }

    /**
     * Parses the main template XML text into a document. Every call reads and parses the file
     * again; nothing is cached.
     */
    @JRubyMethod(name = "source_xml_doc", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__15$RUBY$source_xml_doc(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getCallSite(53)
                .call(context, self, caller.getConstant(context, "DomUtilities", 14),
                caller.getCallSite(54).call(context, self, self));
    }

    public static IRubyObject method__15$RUBY$source_xml_doc(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__15$RUBY$source_xml_doc(caller, context, self, block);
    }

    @JRubyMethod(name = "source_xml_text", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__16$RUBY$source_xml_text(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        return caller.getCallSite(55)
                .call(context, self, caller.getVariable(context.runtime, 13, "@source", self),
                caller.getCallSite(56).call(context, self, caller.getConstant(context, "Template", 15)));
    }

    public static IRubyObject method__16$RUBY$source_xml_text(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__16$RUBY$source_xml_text(caller, context, self, block);
    }

    @JRubyMethod(name = "get_properties_from_source", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__17$RUBY$get_properties_from_source(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // @logger "getting attributes"
        caller.getCallSite(57)
                .call(context, self, caller.getVariable(context.runtime, 14, "@logger", self),
                caller.getString(context.runtime, 28, 32));
        caller.getCallSite(58).call(context, self, self);
        // @logger "getting files"
        caller.getCallSite(59)
                .call(context, self, caller.getVariable(context.runtime, 15, "@logger", self),
                caller.getString(context.runtime, 29, 32));
        return caller.getCallSite(60).call(context, self, self);
    }

    public static IRubyObject method__17$RUBY$get_properties_from_source(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__17$RUBY$get_properties_from_source(caller, context, self, block);
    }

    @JRubyMethod(name = "get_attributes", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__18$RUBY$get_attributes(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // scope slot 0: nodes
        DynamicScope locals = context.getCurrentScope();
        // Scope slot 0 holds the node list so the iteration block can read it from its enclosing
        // scope.
        locals.setValueZeroDepthZero(caller.getCallSite(61)
                .call(context, self, caller.getConstant(context, "DomUtilities", 16),
                caller.getString(context.runtime, 30, 32), caller.getCallSite(62).call(context, self, self)));
        // Iterates the exclusive range 0...getLength, so index runs from 0 to length - 1, and an
        // empty list runs the block zero times.
        caller.getCallSite(63)
                .callIter(context, self,
                RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                caller.getCallSite(64).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil))),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody2(context,
                "block_2$RUBY$get_attributes,1,index;node;id,false,2,lib/kinetic_cloner/template.rb,187,true")));
        // During construction @cloned_name is still unset, so generate_name builds it from @name
        // plus a time suffix. If no 700001000 value was found, @name is nil and that slice raises
        // NoMethodError.
        return caller.setVariable(context.runtime, 10, "@cloned_name", self,
                caller.getCallSite(74).call(context, self, self));
    }

    /**
     * Per-index body: fetches the node at index, reads its parent's id attribute, and assigns the
     * node's text to the matching attribute. If several nodes share an id, each later one
     * overwrites the earlier value, so the last in list order wins.
     */
    public static IRubyObject block_2$RUBY$get_attributes(template caller, ThreadContext context, IRubyObject self,
            IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        // The node list comes from the enclosing method's scope slot 0.
        IRubyObject node = caller.getCallSite(65)
                .call(context, self, currentScope.getNextCapturedScope().getValueZeroDepthZeroOrNil(context.nil),
                index);
        IRubyObject id = caller.getCallSite(66)
                .call(context, self, caller.getCallSite(67).call(context, self, node),
                caller.getString(context.runtime, 31, 32));
        if (caller.getCallSite(68).call(context, self, id, caller.getString(context.runtime, 32, 32)).isTrue()) {
            caller.setVariable7(context.runtime, "@name", self,
                    caller.getCallSite(69).call(context, self, node));
        }
        if (caller.getCallSite(70).call(context, self, id, caller.getString(context.runtime, 33, 32)).isTrue()) {
            caller.setVariable8(context.runtime, "@category_id", self,
                    caller.getCallSite(71).call(context, self, node));
        }
        // For id 600000500 the block's value is the assignment; otherwise it is nil, which each
        // ignores.
        return caller.getCallSite(72).call(context, self, id, caller.getString(context.runtime, 34, 32))
                .isTrue()
                ? caller.setVariable9(context.runtime, "@category_name", self,
                caller.getCallSite(73).call(context, self, node)) : context.nil;
    }

    public static IRubyObject method__18$RUBY$get_attributes(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__18$RUBY$get_attributes(caller, context, self, block);
    }

    @JRubyMethod(name = "get_files", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__19$RUBY$get_files(template caller, ThreadContext context, IRubyObject self,
            Block block) {
        if (caller.getCallSite(75)
                .call(context, self, caller.getVariable(context.runtime, 16, "@source", self),
                caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "Zip", 17)),
                context, "ZipFile", 18)).isTrue()) {
            caller.getCallSite(76).call(context, self, self);
        }
        return caller.getCallSite(77)
                .call(context, self, caller.getVariable(context.runtime, 17, "@source", self),
                caller.getConstant(context, "ExtendedDir", 19)).isTrue()
                ? caller.getCallSite(78).call(context, self, self) : context.nil;
    }

    public static IRubyObject method__19$RUBY$get_files(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__19$RUBY$get_files(caller, context, self, block);
    }

    @JRubyMethod(name = "get_list_of_files_in_zip", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__20$RUBY$get_list_of_files_in_zip(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        caller.setVariable(context.runtime, 11, "@all_files", self,
                caller.getCallSite(79)
                .callIter(context, self,
                caller.getCallSite(80)
                .call(context, self, caller.getVariable(context.runtime, 18, "@source", self)),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody3(context,
                "block_3$RUBY$get_list_of_files_in_zip,1,fname,false,2,lib/kinetic_cloner/template.rb,213,false"))));
        // @xml_files is filtered from a copy of @all_files, so @all_files keeps every entry that
        // passed the dot filter.
        caller.setVariable(context.runtime, 12, "@xml_files", self,
                caller.getCallSite(81)
                .callIter(context, self,
                caller.getCallSite(82)
                .call(context, self, caller.getVariable(context.runtime, 19, "@all_files", self)),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody4(context,
                "block_4$RUBY$get_list_of_files_in_zip,1,fname,false,2,lib/kinetic_cloner/template.rb,215,true"))));
        // inspect renders each list for the log line.
        caller.getCallSite(89)
                .call(context, self, caller.getVariable(context.runtime, 20, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 37, 32))
                .append(caller.getCallSite(90)
                .call(context, self, caller.getVariable(context.runtime, 21, "@all_files", self)).asString()));
        return caller.getCallSite(91)
                .call(context, self, caller.getVariable(context.runtime, 22, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 38, 32))
                .append(caller.getCallSite(92)
                .call(context, self, caller.getVariable(context.runtime, 23, "@xml_files", self)).asString()));
    }

    /**
     * Predicate for reject: the entry is matched against the slot-35 pattern, and a truthy match
     * drops it.
     */
    public static IRubyObject block_3$RUBY$get_list_of_files_in_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$fname, Block block) {
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$fname);
        // The loop repeats only when the body raises RedoJump, which is how Ruby's redo restarts
        // the block with the same argument; a normal result returns at once.
        while (true) {
            try {
                // fname =~ /^\./
                return RuntimeHelpers.match3(caller.getRegexp0(context.runtime, caller.getByteList(35), 512),
                        locals.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump jump) {}
        }
    }

    /**
     * Rejects an entry unless it is an XML file not listed in file_exclusions. The test uses the
     * entry's name. KS_ExportInfo.txt gives .txt and is rejected; KS_SRV_Category.xml passes the
     * extension test but is excluded; KS_SRV_TaskTree.xml is kept.
     */
    public static IRubyObject block_4$RUBY$get_list_of_files_in_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$fname, Block block) {
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject fname = blockInput$fname;
        IRubyObject result = RuntimeHelpers.negate(caller.getCallSite(83)
                .call(context, self,
                caller.getCallSite(84)
                .call(context, self, caller.getConstant(context, "File", 20),
                caller.getCallSite(85).call(context, self, fname)), caller.getString(context.runtime, 36, 32)),
                context.runtime);
        // Evaluated only when the extension is .xml, matching Ruby's || short-circuit, so
        // file_exclusions is not built for non-XML entries.
        if (!result.isTrue()) {
            result = caller.getCallSite(86)
                    .call(context, self, caller.getCallSite(87).call(context, self, self),
                    caller.getCallSite(88).call(context, self, fname));
        }
        return result;
    }

    public static IRubyObject method__20$RUBY$get_list_of_files_in_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__20$RUBY$get_list_of_files_in_zip(caller, context, self, block);
    }

    /**
     * Directory counterpart of get_list_of_files_in_zip. Here the entries are plain names, so the
     * extension and exclusion checks use the name directly, with no .name call.
     */
    @JRubyMethod(name = "get_list_of_files_in_dir", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__21$RUBY$get_list_of_files_in_dir(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // Names beginning with a dot are dropped, so any dot-prefixed entries such as . and ..
        // never reach the file lists.
        caller.setVariable(context.runtime, 13, "@all_files", self,
                caller.getCallSite(93)
                .callIter(context, self,
                caller.getCallSite(94)
                .call(context, self, caller.getVariable(context.runtime, 24, "@source", self)),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody5(context,
                "block_5$RUBY$get_list_of_files_in_dir,1,fname,false,2,lib/kinetic_cloner/template.rb,226,false"))));
        caller.setVariable(context.runtime, 14, "@xml_files", self,
                caller.getCallSite(95)
                .callIter(context, self,
                caller.getCallSite(96)
                .call(context, self, caller.getVariable(context.runtime, 25, "@all_files", self)),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody6(context,
                "block_6$RUBY$get_list_of_files_in_dir,1,fname,false,2,lib/kinetic_cloner/template.rb,228,true"))));
        caller.getCallSite(101)
                .call(context, self, caller.getVariable(context.runtime, 26, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 37, 32))
                .append(caller.getCallSite(102)
                .call(context, self, caller.getVariable(context.runtime, 27, "@all_files", self)).asString()));
        return caller.getCallSite(103)
                .call(context, self, caller.getVariable(context.runtime, 28, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 38, 32))
                .append(caller.getCallSite(104)
                .call(context, self, caller.getVariable(context.runtime, 29, "@xml_files", self)).asString()));
    }

    /**
     * Same dot-name predicate as the zip form, applied to plain names.
     */
    public static IRubyObject block_5$RUBY$get_list_of_files_in_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$fname, Block block) {
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$fname);
        while (true) {
            try {
                // fname =~ /^\./
                return RuntimeHelpers.match3(caller.getRegexp1(context.runtime, caller.getByteList(35), 512),
                        locals.getValueZeroDepthZeroOrNil(context.nil), context);
            } catch (JumpException.RedoJump jump) {}
        }
    }

    /**
     * Rejects names whose extension is not .xml and names in file_exclusions, taking fname itself
     * as the name. For example, notes.txt and KS_SRV_DataSet.xml are both rejected.
     */
    public static IRubyObject block_6$RUBY$get_list_of_files_in_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$fname, Block block) {
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject fname = blockInput$fname;
        IRubyObject result = RuntimeHelpers.negate(caller.getCallSite(97)
                .call(context, self,
                caller.getCallSite(98).call(context, self, caller.getConstant(context, "File", 21), fname),
                caller.getString(context.runtime, 36, 32)), context.runtime);
        if (!result.isTrue()) {
            result = caller.getCallSite(99)
                    .call(context, self, caller.getCallSite(100).call(context, self, self), fname);
        }
        return result;
    }

    public static IRubyObject method__21$RUBY$get_list_of_files_in_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__21$RUBY$get_list_of_files_in_dir(caller, context, self, block);
    }

    @JRubyMethod(name = "generate_guid_map", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__22$RUBY$generate_guid_map(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        context.getCurrentScope();
        // for file in @xml_files
        return caller.getCallSite(105)
                .callIter(context, self, caller.getVariable(context.runtime, 30, "@xml_files", self),
                RuntimeHelpers.createSharedScopeBlock(context, self, 1,
                caller.getBlockCallback0(context.runtime, "block_7$RUBY$__for__"), false, 2));
    }

    /**
     * for-loop body. It shares the method's scope, so file, doc and guid_value_nodes occupy the
     * method's slots 0 to 2 and stay set after the loop, as Ruby's for does.
     */
    public static IRubyObject block_7$RUBY$__for__(template caller, ThreadContext context, IRubyObject self,
            IRubyObject blockInput$file, Block block) {
        // scope slots: 0 file, 1 doc, 2 guid_value_nodes
        DynamicScope locals = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$file);
        // Reads the file from @source and parses it. In zip mode, file is an entry object; in
        // directory mode, it is a name.
        locals.setValueOneDepthZero(caller.getCallSite(106)
                .call(context, self, caller.getConstant(context, "DomUtilities", 22),
                caller.getCallSite(107)
                .call(context, self, caller.getVariable(context.runtime, 31, "@source", self),
                locals.getValueZeroDepthZeroOrNil(context.nil))));
        // Selects every value under field_value id 179 in this document.
        locals.setValueTwoDepthZero(caller.getCallSite(108)
                .call(context, self, caller.getConstant(context, "DomUtilities", 23),
                caller.getString(context.runtime, 39, 32), locals.getValueOneDepthZeroOrNil(context.nil)));
        // Walks 0...getLength of those values; each inner block reaches the list and the current
        // file one scope up.
        return caller.getCallSite(109)
                .callIter(context, self,
                RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                caller.getCallSite(110).call(context, self, locals.getValueTwoDepthZeroOrNil(context.nil))),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody7(context,
                "block_8$RUBY$generate_guid_map,1,index;guid_value_node;guid;new_guid,false,2,lib/kinetic_cloner/template.rb,242,false")));
    }

    /**
     * Registers one value. guid is the text after escape_bad_regex_chars, so a value {AB-12}
     * becomes LBRACEABMINUS12RBRACE. create_guid receives its first two characters, here LB, and
     * add then stores Regexp.escape of the old and new values.
     */
    public static IRubyObject block_8$RUBY$generate_guid_map(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        // scope slots: 0 index, 1 guid_value_node, 2 guid, 3 new_guid
        DynamicScope locals = context.getCurrentScope();
        locals.setValueThreeDepthZero(locals.setValueTwoDepthZero(locals.setValueOneDepthZero(locals.setValueZeroDepthZero(context.nil))));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$index);
        while (true) {
            try {
                locals.setValueOneDepthZero(caller.getCallSite(111)
                        .call(context, self, locals.getNextCapturedScope().getValueTwoDepthZeroOrNil(context.nil),
                        locals.getValueZeroDepthZeroOrNil(context.nil)));
                // Escaping first keeps this key in the same form as the text substitute_text
                // searches, which is escaped the same way before matching.
                locals.setValueTwoDepthZero(caller.getCallSite(112)
                        .call(context, self, self,
                        caller.getCallSite(113).call(context, self, locals.getValueOneDepthZeroOrNil(context.nil))));
                // guid[0, 2] is the first two characters, or fewer when the value is shorter.
                locals.setValueThreeDepthZero(caller.getCallSite(114)
                        .call(context, self, caller.getVariable(context.runtime, 32, "@guid_manager", self),
                        caller.getCallSite(115)
                        .call(context, self, locals.getValueTwoDepthZeroOrNil(context.nil),
                        RubyFixnum.zero(context.runtime), RubyFixnum.two(context.runtime))));
                // Both sides go through Regexp.escape, so characters that the word substitution
                // leaves alone, such as . or ?, match literally once the keys are joined into
                // @regex_string.
                caller.getCallSite(116)
                        .call(context, self, caller.getVariable(context.runtime, 33, "@guid_manager", self),
                        caller.getCallSite(117)
                        .call(context, self, caller.getConstant(context, "Regexp", 24),
                        locals.getValueTwoDepthZeroOrNil(context.nil)),
                        caller.getCallSite(118)
                        .call(context, self, caller.getConstant(context, "Regexp", 25),
                        locals.getValueThreeDepthZeroOrNil(context.nil)));
                // Only values from the main template file, whose basename equals
                // Template.file_name, set @cloned_template_guid. A path such as
                // a/KS_SRV_SurveyTemplate.xml still matches, and with several such values the last
                // one processed wins.
                return caller.getCallSite(119)
                        .call(context, self,
                        caller.getCallSite(120)
                        .call(context, self, caller.getConstant(context, "File", 26),
                        caller.getCallSite(121)
                        .call(context, self, locals.getNextCapturedScope().getValueZeroDepthZeroOrNil(context.nil))),
                        caller.getCallSite(122).call(context, self, caller.getConstant(context, "Template", 27)))
                        .isTrue()
                        ? caller.setVariable(context.runtime, 15, "@cloned_template_guid", self,
                        locals.getValueThreeDepthZeroOrNil(context.nil)) : context.nil;
            } catch (JumpException.RedoJump jump) {}
        }
    }

    public static IRubyObject method__22$RUBY$generate_guid_map(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__22$RUBY$generate_guid_map(caller, context, self, block);
    }

    @JRubyMethod(name = "generate_name", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__23$RUBY$generate_name(template caller, ThreadContext context,
            IRubyObject self, Block block) {
        // scope slot 0: suffix
        DynamicScope locals = context.getCurrentScope();
        // suffix is a space followed by the integer seconds of Time.now. It is kept in scope slot
        // 0 because both the length calculation and the concatenation use it.
        locals.setValueZeroDepthZero(caller.getCallSite(123)
                .call(context, self, caller.getString(context.runtime, 40, 32),
                caller.getCallSite(124)
                .call(context, self,
                caller.getCallSite(125)
                .call(context, self,
                caller.getCallSite(126).call(context, self, caller.getConstant(context, "Time", 28))))));
        // Mirrors @cloned_name && @cloned_name.size > 0: nil or false skips the size call, and an
        // empty string falls through to the generated name.
        IRubyObject hasClonedName = caller.getVariable(context.runtime, 34, "@cloned_name", self);
        if (hasClonedName.isTrue()) {
            hasClonedName = caller.getCallSite(127)
                    .call(context, self,
                    caller.getCallSite(128)
                    .call(context, self, caller.getVariable(context.runtime, 35, "@cloned_name", self)), 0L);
        }
        // Slicing from 0 with length 49 leaves shorter names unchanged.
        if (hasClonedName.isTrue()) {
            return caller.getCallSite(129)
                    .call(context, self, caller.getVariable(context.runtime, 36, "@cloned_name", self),
                    RubyFixnum.zero(context.runtime),
                    caller.getCallSite(130)
                    .call(context, self,
                    caller.getCallSite(131).call(context, self, caller.getConstant(context, "Template", 29)),
                    1L));
        }
        // Example: an @name of Laptop Request (14 characters) is under the 38-character cut, so it
        // is kept whole and the suffix is appended.
        return caller.getCallSite(132)
                .call(context, self,
                caller.getCallSite(133)
                .call(context, self, caller.getVariable(context.runtime, 37, "@name", self),
                RubyFixnum.zero(context.runtime),
                caller.getCallSite(134)
                .call(context, self,
                caller.getCallSite(135)
                .call(context, self,
                caller.getCallSite(136).call(context, self, caller.getConstant(context, "Template", 30)),
                caller.getCallSite(137).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil))), 1L)),
                locals.getValueZeroDepthZeroOrNil(context.nil));
    }

    public static IRubyObject method__23$RUBY$generate_name(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__23$RUBY$generate_name(caller, context, self, block);
    }

    /**
     * Saves a rewritten document through DomUtilities.save_xml and records the path.
     */
    @JRubyMethod(name = "save_cloned_xml_file", frame = true, required = 2, optional = 0, rest = false)
    public static IRubyObject method__24$RUBY$save_cloned_xml_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject cloned_doc, IRubyObject full_name, Block block) {
        caller.getCallSite(138)
                .call(context, self, caller.getVariable(context.runtime, 38, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 41, 32))
                .append(full_name.asString()));
        caller.getCallSite(139)
                .call(context, self, caller.getConstant(context, "DomUtilities", 31), cloned_doc, full_name);
        // The path is appended only after the save returns, so a failed save leaves the file out
        // of @cloned_files and so out of zipping and cleanup.
        return caller.getCallSite(140)
                .call(context, self, caller.getVariable(context.runtime, 39, "@cloned_files", self), full_name);
    }

    public static IRubyObject method__24$RUBY$save_cloned_xml_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 2);
        return method__24$RUBY$save_cloned_xml_file(caller, context, self, args[0], args[1], block);
    }

    @JRubyMethod(name = "save_cloned_file", frame = true, required = 2, optional = 0, rest = false)
    public static IRubyObject method__25$RUBY$save_cloned_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject source_file, IRubyObject full_name, Block block) {
        if (caller.getCallSite(141)
                .call(context, self, caller.getVariable(context.runtime, 40, "@source", self),
                caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "Zip", 32)),
                context, "ZipFile", 33)).isTrue()) {
            caller.getCallSite(142).call(context, self, self, source_file, full_name);
        }
        // For a zip source this second test is false and the method returns nil; the caller does
        // not use the result.
        return caller.getCallSite(143)
                .call(context, self, caller.getVariable(context.runtime, 41, "@source", self),
                caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "KineticCloner",
                34)), context, "ExtendedDir", 35)).isTrue()
                ? caller.getCallSite(144)
                .call(context, self, self, caller.getVariable(context.runtime, 42, "@source", self),
                source_file, full_name) : context.nil;
    }

    public static IRubyObject method__25$RUBY$save_cloned_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 2);
        return method__25$RUBY$save_cloned_file(caller, context, self, args[0], args[1], block);
    }

    /**
     * Copies one entry from a directory source. If the entry is a directory, it creates the
     * matching output directory when needed and copies each plain file directly inside it.
     * Children that are not File objects are skipped, so only one level is copied. Otherwise the
     * entry itself is copied to full_name.
     */
    @JRubyMethod(name = "save_cloned_file_from_dir", frame = true, required = 3, optional = 0, rest = false)
    public static IRubyObject method__26$RUBY$save_cloned_file_from_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject source, IRubyObject source_file, IRubyObject full_name, Block block) {
        // scope slots: 0 source, 1 source_file, 2 full_name, 3 check_source_file
        DynamicScope locals = context.getCurrentScope();
        // The arguments go into scope slots 0 to 2 because the per-child block reads them from
        // this scope.
        locals.setValueZeroDepthZero(source);
        locals.setValueOneDepthZero(source_file);
        locals.setValueTwoDepthZero(full_name);
        caller.getCallSite(145)
                .call(context, self, caller.getVariable(context.runtime, 43, "@logger", self),
                RubyString.newStringLight(context.runtime, 30).append(caller.getString(context.runtime, 42, 32))
                .append(locals.getValueTwoDepthZeroOrNil(context.nil).asString())
                .append(caller.getString(context.runtime, 43, 32)));
        // The trace line shows the source path as File.join(source.path, source_file).
        caller.getCallSite(146)
                .call(context, self, caller.getVariable(context.runtime, 44, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 44, 32))
                .append(caller.getCallSite(147)
                .call(context, self, caller.getConstant(context, "File", 36),
                caller.getCallSite(148).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                locals.getValueOneDepthZeroOrNil(context.nil)).asString()));
        // check_source_file is the object find_entry returns for the name; its class decides the
        // branch.
        locals.setValueThreeDepthZero(caller.getCallSite(149)
                .call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                locals.getValueOneDepthZeroOrNil(context.nil)));
        IRubyObject result;
        if (caller.getCallSite(150)
                .call(context, self, locals.getValueThreeDepthZeroOrNil(context.nil),
                caller.getConstant(context, "Dir", 37)).isTrue()) {
            caller.getCallSite(151)
                    .call(context, self, caller.getVariable(context.runtime, 45, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 45, 32))
                    .append(caller.getCallSite(152)
                    .call(context, self, locals.getValueThreeDepthZeroOrNil(context.nil)).asString()));
            caller.getCallSite(153)
                    .call(context, self, caller.getVariable(context.runtime, 46, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 46, 32))
                    .append(locals.getValueTwoDepthZeroOrNil(context.nil).asString()));
            // The directory is created only when full_name does not exist, and only directories
            // created here go into @cloned_dirs. Cleanup's rm_rf therefore touches only
            // directories made by this run.
            if (!caller.getCallSite(154)
                    .call(context, self, caller.getConstant(context, "File", 38),
                    locals.getValueTwoDepthZeroOrNil(context.nil)).isTrue()) {
                caller.getCallSite(155)
                        .call(context, self, caller.getVariable(context.runtime, 47, "@logger", self),
                        RubyString.newStringLight(context.runtime, 30)
                        .append(caller.getString(context.runtime, 47, 32))
                        .append(locals.getValueTwoDepthZeroOrNil(context.nil).asString())
                        .append(caller.getString(context.runtime, 48, 32)));
                caller.getCallSite(156)
                        .call(context, self, caller.getConstant(context, "Dir", 39),
                        locals.getValueTwoDepthZeroOrNil(context.nil));
                caller.getCallSite(157)
                        .call(context, self, caller.getVariable(context.runtime, 48, "@cloned_dirs", self),
                        locals.getValueTwoDepthZeroOrNil(context.nil));
            }
            caller.getCallSite(158)
                    .call(context, self, caller.getVariable(context.runtime, 49, "@logger", self),
                    caller.getString(context.runtime, 49, 32));
            // Iterates the subdirectory's child names. The block joins each onto full_name, so
            // a.pdf inside out/attach is written to out/attach/a.pdf.
            result = caller.getCallSite(159)
                    .callIter(context, self, locals.getValueThreeDepthZeroOrNil(context.nil),
                    RuntimeHelpers.createBlock(context, self,
                    caller.getBlockBody8(context,
                    "block_9$RUBY$save_cloned_file_from_dir,1,file_name,false,2,lib/kinetic_cloner/template.rb,299,true")));
        } else {
            caller.getCallSite(165)
                    .call(context, self, caller.getVariable(context.runtime, 51, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 51, 32))
                    .append(caller.getCallSite(166)
                    .call(context, self, locals.getValueThreeDepthZeroOrNil(context.nil)).asString()));
            // A plain file is written straight from the source entry to full_name.
            result = caller.getCallSite(167)
                    .call(context, self, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                    locals.getValueOneDepthZeroOrNil(context.nil), locals.getValueTwoDepthZeroOrNil(context.nil));
        }
        return result;
    }

    /**
     * Copies one child of the subdirectory when find_entry on it returns a File. The subdirectory
     * object, slot 3, and the output folder, slot 2, are read from the method's scope.
     */
    public static IRubyObject block_9$RUBY$save_cloned_file_from_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$file_name, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject file_name = blockInput$file_name;
        IRubyObject result;
        if (caller.getCallSite(160)
                .call(context, self,
                caller.getCallSite(161)
                .call(context, self, currentScope.getNextCapturedScope().getValueThreeDepthZeroOrNil(context.nil),
                file_name), caller.getConstant(context, "File", 40)).isTrue()) {
            caller.getCallSite(162)
                    .call(context, self, caller.getVariable(context.runtime, 50, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 50, 32))
                    .append(file_name.asString()));
            // Reads the child from the subdirectory object, not from @source, and writes it to
            // File.join(full_name, file_name).
            result = caller.getCallSite(163)
                    .call(context, self, self,
                    currentScope.getNextCapturedScope().getValueThreeDepthZeroOrNil(context.nil), file_name,
                    caller.getCallSite(164)
                    .call(context, self, caller.getConstant(context, "File", 41),
                    currentScope.getNextCapturedScope().getValueTwoDepthZeroOrNil(context.nil), file_name));
        } else {
            result = context.nil;
        }
        return result;
    }

    public static IRubyObject method__26$RUBY$save_cloned_file_from_dir(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 3);
        return method__26$RUBY$save_cloned_file_from_dir(caller, context, self, args[0], args[1], args[2],
                block);
    }

    /**
     * Copies one zip entry that is not rewritten, first making sure its output folder exists.
     */
    @JRubyMethod(name = "save_cloned_file_from_zip", frame = true, required = 2, optional = 0, rest = false)
    public static IRubyObject method__27$RUBY$save_cloned_file_from_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject source_file, IRubyObject full_name, Block block) {
        caller.getCallSite(168)
                .call(context, self, caller.getVariable(context.runtime, 52, "@logger", self),
                RubyString.newStringLight(context.runtime, 30).append(caller.getString(context.runtime, 42, 32))
                .append(full_name.asString()).append(caller.getString(context.runtime, 43, 32)));
        // file_dir is the output path's parent, for example out/attach for out/attach/a.pdf.
        IRubyObject file_dir = caller.getCallSite(169)
                .call(context, self, caller.getConstant(context, "File", 42), full_name);
        // Only a missing folder is created and recorded, so cleanup's rm_rf never reaches a folder
        // that existed before.
        if (!caller.getCallSite(170).call(context, self, caller.getConstant(context, "File", 43), file_dir)
                .isTrue()) {
            caller.getCallSite(171)
                    .call(context, self, caller.getVariable(context.runtime, 53, "@logger", self),
                    RubyString.newStringLight(context.runtime, 30).append(caller.getString(context.runtime, 47, 32))
                    .append(file_dir.asString()).append(caller.getString(context.runtime, 48, 32)));
            // Dir.mkdir creates one level, so for out/a/b/c.pdf the folder out/a must already
            // exist.
            caller.getCallSite(172).call(context, self, caller.getConstant(context, "Dir", 44), file_dir);
            caller.getCallSite(173)
                    .call(context, self, caller.getVariable(context.runtime, 54, "@cloned_dirs", self), file_dir);
        }
        // Reads from @source, the open archive, rather than from an argument.
        return caller.getCallSite(174)
                .call(context, self, self, caller.getVariable(context.runtime, 55, "@source", self),
                source_file, full_name);
    }

    public static IRubyObject method__27$RUBY$save_cloned_file_from_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 2);
        return method__27$RUBY$save_cloned_file_from_zip(caller, context, self, args[0], args[1], block);
    }

    /**
     * Writes source.read(source_file) to full_clone_name, then records the path. Opening with wb
     * truncates an existing file, so a rerun overwrites earlier output.
     */
    @JRubyMethod(name = "save_cloned_non_xml_file", frame = true, required = 3, optional = 0, rest = false)
    public static IRubyObject method__28$RUBY$save_cloned_non_xml_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject source, IRubyObject source_file, IRubyObject full_clone_name, Block block) {
        caller.getCallSite(175)
                .call(context, self, caller.getVariable(context.runtime, 56, "@logger", self),
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 52, 32))
                .append(full_clone_name.asString()));
        // Binary write mode avoids newline and encoding conversion, so attachments are copied byte
        // for byte.
        IRubyObject file = caller.getCallSite(176)
                .call(context, self, caller.getConstant(context, "File", 45), full_clone_name,
                caller.getString(context.runtime, 53, 32));
        caller.getCallSite(177)
                .call(context, self, file, caller.getCallSite(178).call(context, self, source, source_file));
        // The file is closed before its path is recorded; package_cloned_zip later adds these
        // files to the zip or deletes them.
        caller.getCallSite(179).call(context, self, file);
        return caller.getCallSite(180)
                .call(context, self, caller.getVariable(context.runtime, 57, "@cloned_files", self),
                full_clone_name);
    }

    public static IRubyObject method__28$RUBY$save_cloned_non_xml_file(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 3);
        return method__28$RUBY$save_cloned_non_xml_file(caller, context, self, args[0], args[1], args[2],
                block);
    }

    @JRubyMethod(name = "swap_guids_and_save_cloned_files", frame = true, required = 0, optional = 0, rest = false)
    public static IRubyObject method__29$RUBY$swap_guids_and_save_cloned_files(template caller,
            ThreadContext context, IRubyObject self, Block block) {
        // Starts every method-scope slot at nil. The for body shares this scope, so slots such as
        // query and nodes carry over from one file to the next until they are reassigned.
        RuntimeHelpers.fillNil(context.getCurrentScope().getValues(), context.runtime);
        // for source_file in @all_files
        return caller.getCallSite(181)
                .callIter(context, self, caller.getVariable(context.runtime, 58, "@all_files", self),
                RuntimeHelpers.createSharedScopeBlock(context, self, 1,
                caller.getBlockCallback1(context.runtime, "block_10$RUBY$__for__"), false, 2));
    }

    public static IRubyObject block_10$RUBY$__for__(template caller, ThreadContext context, IRubyObject self,
            IRubyObject blockInput$file, Block block) {
        // scope slots: 0 source_file, 1 full_name, 2 cloned_text, 3 cloned_doc, 4 nodes,
        // 5 template_name_nodes, 6 query, 7 value_nodes
        DynamicScope locals = context.getCurrentScope();
        // values is the raw slot array of the shared scope. nodes (4), template_name_nodes (5),
        // query (6) and value_nodes (7) are written through it directly.
        IRubyObject[] values = locals.getValues();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$file);
        // full_name is File.join(@destination, source_file.to_s); for example, out and
        // attach/a.pdf give out/attach/a.pdf.
        locals.setValueOneDepthZero(caller.getCallSite(182)
                .call(context, self, caller.getConstant(context, "File", 46),
                caller.getVariable(context.runtime, 59, "@destination", self),
                caller.getCallSite(183).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil))));
        // The check runs before anything is read or written for this entry, so a name such as
        // ../x.xml is refused before it reaches the file system.
        ensureInsideDestination(context.runtime, caller.getVariable(context.runtime, 59, "@destination", self),
                locals.getValueOneDepthZeroOrNil(context.nil));
        IRubyObject result;
        // Membership in @xml_files selects the rewrite path; excluded XML files and non-XML files
        // fall through to save_cloned_file.
        if (caller.getCallSite(184)
                .call(context, self, caller.getVariable(context.runtime, 60, "@xml_files", self),
                locals.getValueZeroDepthZeroOrNil(context.nil)).isTrue()) {
            caller.getCallSite(185)
                    .call(context, self, caller.getVariable(context.runtime, 61, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 54, 32))
                    .append(locals.getValueZeroDepthZeroOrNil(context.nil).asString()));
            // cloned_text is the source text with every mapped GUID replaced. Parsing happens
            // after substitution, so the field edits below work on the swapped document.
            locals.setValueTwoDepthZero(caller.getCallSite(186)
                    .call(context, self, self, locals.getValueZeroDepthZeroOrNil(context.nil)));
            locals.setValueThreeDepthZero(caller.getCallSite(187)
                    .call(context, self, caller.getConstant(context, "DomUtilities", 47),
                    locals.getValueTwoDepthZeroOrNil(context.nil)));
            // Every value under field_value id 1 in each rewritten file is emptied by the block
            // below.
            values[4] = caller.getCallSite(188)
                    .call(context, self, caller.getConstant(context, "DomUtilities", 48),
                    caller.getString(context.runtime, 55, 32), locals.getValueThreeDepthZeroOrNil(context.nil));
            caller.getCallSite(189)
                    .callIter(context, self,
                    RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                    caller.getCallSite(190).call(context, self, values[4])),
                    RuntimeHelpers.createBlock(context, self,
                    caller.getBlockBody9(context,
                    "block_11$RUBY$swap_guids_and_save_cloned_files,1,index;node,false,2,lib/kinetic_cloner/template.rb,360,true")));
            // Questions file or contents-element HTML file: the 700001000 values are set to
            // @cloned_name.
            IRubyObject nameMatches = caller.getCallSite(193)
                    .call(context, self,
                    caller.getCallSite(194).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(195).call(context, self, caller.getConstant(context, "Template", 49)));
            // The second comparison runs only when the first fails, as with ||.
            if (!nameMatches.isTrue()) {
                nameMatches = caller.getCallSite(196)
                        .call(context, self,
                        caller.getCallSite(197).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                        caller.getCallSite(198).call(context, self, caller.getConstant(context, "Template", 50)));
            }
            if (nameMatches.isTrue()) {
                values[5] = caller.getCallSite(199)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 51),
                        caller.getString(context.runtime, 57, 32), locals.getValueThreeDepthZeroOrNil(context.nil));
                caller.getCallSite(200)
                        .callIter(context, self,
                        RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                        caller.getCallSite(201).call(context, self, values[5])),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 10,
                        "block_12$RUBY$swap_guids_and_save_cloned_files,1,index;template_name_node,false,2,lib/kinetic_cloner/template.rb,372,true")));
            }
            // Field map file: the values under ids 700002396 and 1002 are truncated by the block
            // to 50 and 80 characters.
            if (caller.getCallSite(204)
                    .call(context, self,
                    caller.getCallSite(205).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(206).call(context, self, caller.getConstant(context, "Template", 52)))
                    .isTrue()) {
                // query is kept in slot 6 and reused by later branches, each of which reassigns
                // it.
                values[6] = caller.getString(context.runtime, 58, 32);
                values[4] = caller.getCallSite(207)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 53), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                caller.getCallSite(208)
                        .callIter(context, self,
                        RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                        caller.getCallSite(209).call(context, self, values[4])),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 11,
                        "block_13$RUBY$swap_guids_and_save_cloned_files,1,index;node;id;value,false,2,lib/kinetic_cloner/template.rb,382,false")));
            }
            // Simple data request file: the 700000875 values are cut to 255 characters.
            if (caller.getCallSite(220)
                    .call(context, self,
                    caller.getCallSite(221).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(222).call(context, self, caller.getConstant(context, "Template", 54)))
                    .isTrue()) {
                values[6] = caller.getString(context.runtime, 61, 32);
                values[4] = caller.getCallSite(223)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 55), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                caller.getCallSite(224)
                        .callIter(context, self,
                        RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                        caller.getCallSite(225).call(context, self, values[4])),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 12,
                        "block_14$RUBY$swap_guids_and_save_cloned_files,1,index;node;value,false,2,lib/kinetic_cloner/template.rb,398,false")));
            }
            // Task tree file: the 700000911 values become @category_name, then >, then
            // @cloned_name.
            if (caller.getCallSite(230)
                    .call(context, self,
                    caller.getCallSite(231).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(232).call(context, self, caller.getConstant(context, "Template", 56)))
                    .isTrue()) {
                values[6] = caller.getString(context.runtime, 62, 32);
                values[4] = caller.getCallSite(233)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 57), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                // Mirrors !nodes.nil? && nodes.getLength > 0: the nil test comes first, so
                // getLength is never called on nil.
                IRubyObject hasNodes = RuntimeHelpers.negate(caller.getCallSite(234).call(context, self, values[4]),
                        context.runtime);
                if (hasNodes.isTrue()) {
                    hasNodes = caller.getCallSite(235)
                            .call(context, self, caller.getCallSite(236).call(context, self, values[4]), 0L);
                }
                if (hasNodes.isTrue()) {
                    caller.getCallSite(237)
                            .callIter(context, self,
                            RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                            caller.getCallSite(238).call(context, self, values[4])),
                            RuntimeHelpers.createBlock(context, self,
                            caller.getBlockBody(context, 13,
                            "block_15$RUBY$swap_guids_and_save_cloned_files,1,index;node;source_group,false,2,lib/kinetic_cloner/template.rb,414,true")));
                }
            }
            // Request task tree file: the same category and name rewrite for 700000911, then every
            // 700000801 value is emptied. Both steps reuse the query slot (6) and the nodes slot
            // (4) in turn.
            if (caller.getCallSite(243)
                    .call(context, self,
                    caller.getCallSite(244).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(245).call(context, self, caller.getConstant(context, "Template", 58)))
                    .isTrue()) {
                values[6] = caller.getString(context.runtime, 62, 32);
                values[4] = caller.getCallSite(246)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 59), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                IRubyObject hasNodes = RuntimeHelpers.negate(caller.getCallSite(247).call(context, self, values[4]),
                        context.runtime);
                if (hasNodes.isTrue()) {
                    hasNodes = caller.getCallSite(248)
                            .call(context, self, caller.getCallSite(249).call(context, self, values[4]), 0L);
                }
                if (hasNodes.isTrue()) {
                    caller.getCallSite(250)
                            .callIter(context, self,
                            RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                            caller.getCallSite(251).call(context, self, values[4])),
                            RuntimeHelpers.createBlock(context, self,
                            caller.getBlockBody(context, 14,
                            "block_16$RUBY$swap_guids_and_save_cloned_files,1,index;node;source_group,false,2,lib/kinetic_cloner/template.rb,431,true")));
                }
                values[6] = caller.getString(context.runtime, 64, 32);
                values[4] = caller.getCallSite(256)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 60), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                IRubyObject hasFieldNodes = RuntimeHelpers.negate(caller.getCallSite(257).call(context, self, values[4]),
                        context.runtime);
                if (hasFieldNodes.isTrue()) {
                    hasFieldNodes = caller.getCallSite(258)
                            .call(context, self, caller.getCallSite(259).call(context, self, values[4]), 0L);
                }
                if (hasFieldNodes.isTrue()) {
                    caller.getCallSite(260)
                            .callIter(context, self,
                            RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                            caller.getCallSite(261).call(context, self, values[4])),
                            RuntimeHelpers.createBlock(context, self,
                            caller.getBlockBody(context, 15,
                            "block_17$RUBY$swap_guids_and_save_cloned_files,1,index;node,false,2,lib/kinetic_cloner/template.rb,444,true")));
                }
            }
            // Main template file: one query selects values under seven ids, and the block handles
            // each by its parent's id.
            if (caller.getCallSite(264)
                    .call(context, self,
                    caller.getCallSite(265).call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil)),
                    caller.getCallSite(266).call(context, self, caller.getConstant(context, "Template", 61)))
                    .isTrue()) {
                // The query is built by concatenation: //field_value[, then the three id
                // fragments, then ]/value. This gives one predicate that selects ids 7, 700001000,
                // 700001805, 700001923, 600000500, 700001810 and 700001811.
                values[6] = caller.getCallSite(267)
                        .call(context, self,
                        caller.getCallSite(268)
                        .call(context, self,
                        caller.getCallSite(269)
                        .call(context, self,
                        caller.getCallSite(270)
                        .call(context, self, caller.getString(context.runtime, 65, 32),
                        caller.getString(context.runtime, 66, 32)), caller.getString(context.runtime, 67, 32)),
                        caller.getString(context.runtime, 68, 32)), caller.getString(context.runtime, 69, 32));
                values[7] = caller.getCallSite(271)
                        .call(context, self, caller.getConstant(context, "DomUtilities", 62), values[6],
                        locals.getValueThreeDepthZeroOrNil(context.nil));
                caller.getCallSite(272)
                        .callIter(context, self,
                        RubyRange.newExclusiveRange(context.runtime, context, RubyFixnum.zero(context.runtime),
                        caller.getCallSite(273).call(context, self, values[7])),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 16,
                        "block_18$RUBY$swap_guids_and_save_cloned_files,1,index;value_node;id,false,2,lib/kinetic_cloner/template.rb,463,true")));
            }
            // Every rewritten document is saved to full_name, whether or not any of the
            // name-specific branches ran.
            result = caller.getCallSite(302)
                    .call(context, self, self, locals.getValueThreeDepthZeroOrNil(context.nil),
                    locals.getValueOneDepthZeroOrNil(context.nil));
        } else {
            // save_cloned_file receives the entry itself, not its string, because the zip copy
            // reads it from the archive.
            result = caller.getCallSite(303)
                    .call(context, self, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                    locals.getValueOneDepthZeroOrNil(context.nil));
        }
        return result;
    }

    /**
     * Empties one id-1 value; the node list is slot 4 one scope up, in the for loop's shared
     * scope.
     */
    public static IRubyObject block_11$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        IRubyObject node = caller.getCallSite(191)
                .call(context, self, currentScope.getValueOrNil(4, 1, context.nil), index);
        return caller.getCallSite(192).call(context, self, node, caller.getString(context.runtime, 56, 32));
    }

    public static IRubyObject block_12$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        IRubyObject template_name_node = caller.getCallSite(202)
                .call(context, self, currentScope.getValueOrNil(5, 1, context.nil), index);
        return caller.getCallSite(203)
                .call(context, self, template_name_node,
                caller.getVariable(context.runtime, 62, "@cloned_name", self));
    }

    /**
     * Truncates a field map value by its parent's id: 700002396 keeps value[0, 50] and 1002 keeps
     * value[0, 80]. For example, a 120-character 1002 value keeps its first 80 characters; shorter
     * values are written back unchanged.
     */
    public static IRubyObject block_13$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        // scope slots: 0 index, 1 node, 2 id, 3 value
        DynamicScope locals = context.getCurrentScope();
        locals.setValueThreeDepthZero(locals.setValueTwoDepthZero(locals.setValueOneDepthZero(locals.setValueZeroDepthZero(context.nil))));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$index);
        while (true) {
            try {
                // nodes is read from slot 4 at depth 1, the for loop's scope.
                locals.setValueOneDepthZero(caller.getCallSite(210)
                        .call(context, self, locals.getValueOrNil(4, 1, context.nil),
                        locals.getValueZeroDepthZeroOrNil(context.nil)));
                locals.setValueTwoDepthZero(caller.getCallSite(211)
                        .call(context, self,
                        caller.getCallSite(212).call(context, self, locals.getValueOneDepthZeroOrNil(context.nil)),
                        caller.getString(context.runtime, 31, 32)));
                locals.setValueThreeDepthZero(caller.getCallSite(213)
                        .call(context, self, locals.getValueOneDepthZeroOrNil(context.nil)));
                if (caller.getCallSite(214)
                        .call(context, self, locals.getValueTwoDepthZeroOrNil(context.nil),
                        caller.getString(context.runtime, 59, 32)).isTrue()) {
                    caller.getCallSite(215)
                            .call(context, self, locals.getValueOneDepthZeroOrNil(context.nil),
                            caller.getCallSite(216)
                            .call(context, self, locals.getValueThreeDepthZeroOrNil(context.nil),
                            RubyFixnum.zero(context.runtime), caller.getFixnum0(context.runtime, 50)));
                }
                return caller.getCallSite(217)
                        .call(context, self, locals.getValueTwoDepthZeroOrNil(context.nil),
                        caller.getString(context.runtime, 60, 32)).isTrue()
                        ? caller.getCallSite(218)
                        .call(context, self, locals.getValueOneDepthZeroOrNil(context.nil),
                        caller.getCallSite(219)
                        .call(context, self, locals.getValueThreeDepthZeroOrNil(context.nil),
                        RubyFixnum.zero(context.runtime), caller.getFixnum1(context.runtime, 80))) : context.nil;
            } catch (JumpException.RedoJump jump) {}
        }
    }

    /**
     * Cuts each simple data request value with value[0, 255]; a 300-character value loses its last
     * 45 characters.
     */
    public static IRubyObject block_14$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        // scope slots: 0 index, 1 node, 2 value
        DynamicScope locals = context.getCurrentScope();
        locals.setValueTwoDepthZero(locals.setValueOneDepthZero(locals.setValueZeroDepthZero(context.nil)));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$index);
        while (true) {
            try {
                locals.setValueOneDepthZero(caller.getCallSite(226)
                        .call(context, self, locals.getValueOrNil(4, 1, context.nil),
                        locals.getValueZeroDepthZeroOrNil(context.nil)));
                locals.setValueTwoDepthZero(caller.getCallSite(227)
                        .call(context, self, locals.getValueOneDepthZeroOrNil(context.nil)));
                return caller.getCallSite(228)
                        .call(context, self, locals.getValueOneDepthZeroOrNil(context.nil),
                        caller.getCallSite(229)
                        .call(context, self, locals.getValueTwoDepthZeroOrNil(context.nil),
                        RubyFixnum.zero(context.runtime), caller.getFixnum2(context.runtime, 255)));
            } catch (JumpException.RedoJump jump) {}
        }
    }

    public static IRubyObject block_15$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        IRubyObject node = caller.getCallSite(239)
                .call(context, self, currentScope.getValueOrNil(4, 1, context.nil), index);
        // The left + runs first, so the string is built as (category + ' > ') + name; a nil
        // @category_name would raise on that first +.
        IRubyObject source_group = caller.getCallSite(240)
                .call(context, self,
                caller.getCallSite(241)
                .call(context, self, caller.getVariable(context.runtime, 63, "@category_name", self),
                caller.getString(context.runtime, 63, 32)),
                caller.getVariable(context.runtime, 64, "@cloned_name", self));
        return caller.getCallSite(242).call(context, self, node, source_group);
    }

    /**
     * Same rewrite as block_15, serving the request task tree branch.
     */
    public static IRubyObject block_16$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        IRubyObject node = caller.getCallSite(252)
                .call(context, self, currentScope.getValueOrNil(4, 1, context.nil), index);
        IRubyObject source_group = caller.getCallSite(253)
                .call(context, self,
                caller.getCallSite(254)
                .call(context, self, caller.getVariable(context.runtime, 65, "@category_name", self),
                caller.getString(context.runtime, 63, 32)),
                caller.getVariable(context.runtime, 66, "@cloned_name", self));
        return caller.getCallSite(255).call(context, self, node, source_group);
    }

    /**
     * Empties one 700000801 value of the request task tree file.
     */
    public static IRubyObject block_17$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        IRubyObject node = caller.getCallSite(262)
                .call(context, self, currentScope.getValueOrNil(4, 1, context.nil), index);
        return caller.getCallSite(263).call(context, self, node, caller.getString(context.runtime, 56, 32));
    }

    public static IRubyObject block_18$RUBY$swap_guids_and_save_cloned_files(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$index, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject index = blockInput$index;
        // value_nodes is slot 7 of the for scope.
        IRubyObject value_node = caller.getCallSite(274)
                .call(context, self, currentScope.getValueOrNil(7, 1, context.nil), index);
        IRubyObject id = caller.getCallSite(275)
                .call(context, self, caller.getCallSite(276).call(context, self, value_node),
                caller.getString(context.runtime, 31, 32));
        if (caller.getCallSite(277).call(context, self, id, caller.getString(context.runtime, 70, 32)).isTrue()) {
            caller.getCallSite(278).call(context, self, value_node, caller.getString(context.runtime, 71, 32));
        }
        if (caller.getCallSite(279).call(context, self, id, caller.getString(context.runtime, 32, 32)).isTrue()) {
            caller.getCallSite(280)
                    .call(context, self, caller.getVariable(context.runtime, 67, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 72, 32))
                    .append(caller.getVariable(context.runtime, 68, "@cloned_name", self).asString()));
        }
        // Logged in one check and assigned in the next; both test the same id.
        if (caller.getCallSite(281).call(context, self, id, caller.getString(context.runtime, 32, 32)).isTrue()) {
            caller.getCallSite(282)
                    .call(context, self, value_node,
                    caller.getVariable(context.runtime, 69, "@cloned_name", self));
        }
        if (caller.getCallSite(283).call(context, self, id, caller.getString(context.runtime, 73, 32)).isTrue()) {
            caller.getCallSite(284).call(context, self, value_node, caller.getString(context.runtime, 56, 32));
        }
        // The category id is replaced only when @cloned_cat_id is truthy and its size is above
        // zero, so a nil or empty setting keeps the source value.
        if (caller.getCallSite(285).call(context, self, id, caller.getString(context.runtime, 33, 32)).isTrue()) {
            IRubyObject condition = caller.getVariable(context.runtime, 70, "@cloned_cat_id", self);
            if (condition.isTrue()) {
                condition = caller.getCallSite(286)
                        .call(context, self,
                        caller.getCallSite(287)
                        .call(context, self, caller.getVariable(context.runtime, 71, "@cloned_cat_id", self)),
                        0L);
            }
            if (condition.isTrue()) {
                caller.getCallSite(288)
                        .call(context, self, value_node,
                        caller.getVariable(context.runtime, 72, "@cloned_cat_id", self));
            }
        }
        if (caller.getCallSite(289).call(context, self, id, caller.getString(context.runtime, 34, 32)).isTrue()) {
            IRubyObject condition = caller.getVariable(context.runtime, 73, "@cloned_cat_name", self);
            if (condition.isTrue()) {
                condition = caller.getCallSite(290)
                        .call(context, self,
                        caller.getCallSite(291)
                        .call(context, self, caller.getVariable(context.runtime, 74, "@cloned_cat_name", self)),
                        0L);
            }
            if (condition.isTrue()) {
                caller.getCallSite(292)
                        .call(context, self, value_node,
                        caller.getVariable(context.runtime, 75, "@cloned_cat_name", self));
            }
        }
        if (caller.getCallSite(293).call(context, self, id, caller.getString(context.runtime, 74, 32)).isTrue()) {
            IRubyObject condition = caller.getVariable(context.runtime, 76, "@cloned_web_url", self);
            if (condition.isTrue()) {
                condition = caller.getCallSite(294)
                        .call(context, self,
                        caller.getCallSite(295)
                        .call(context, self, caller.getVariable(context.runtime, 77, "@cloned_web_url", self)),
                        0L);
            }
            if (condition.isTrue()) {
                caller.getCallSite(296)
                        .call(context, self, value_node,
                        caller.getVariable(context.runtime, 78, "@cloned_web_url", self));
            }
        }
        IRubyObject result;
        // No separator is added: a web URL W becomes W followed directly by DisplayPage?srv= and
        // the new template GUID, so W must already end as the link requires.
        if (caller.getCallSite(297).call(context, self, id, caller.getString(context.runtime, 75, 32)).isTrue()) {
            IRubyObject condition = caller.getVariable(context.runtime, 79, "@cloned_web_url", self);
            if (condition.isTrue()) {
                condition = caller.getCallSite(298)
                        .call(context, self,
                        caller.getCallSite(299)
                        .call(context, self, caller.getVariable(context.runtime, 80, "@cloned_web_url", self)),
                        0L);
            }
            // web url + "DisplayPage?srv=" + @cloned_template_guid
            result = condition.isTrue()
                    ? caller.getCallSite(300)
                    .call(context, self, value_node,
                    caller.getCallSite(301)
                    .call(context, self, caller.getVariable(context.runtime, 81, "@cloned_web_url", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 76, 32))
                    .append(caller.getVariable(context.runtime, 82, "@cloned_template_guid", self).asString())))
                    : context.nil;
        } else {
            result = context.nil;
        }
        return result;
    }

    public static IRubyObject method__29$RUBY$swap_guids_and_save_cloned_files(template caller,
            ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 0);
        return method__29$RUBY$swap_guids_and_save_cloned_files(caller, context, self, block);
    }

    @JRubyMethod(name = "substitute_text", frame = true, required = 1, optional = 0, rest = false)
    public static IRubyObject method__30$RUBY$substitute_text(template caller, ThreadContext context,
            IRubyObject self, IRubyObject file_name, Block block) {
        // scope slots: 0 file_name, 1 doc_text
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(file_name);
        // doc_text is held in scope slot 1, so the gsub! call and the final unescape work on the
        // same object.
        locals.setValueOneDepthZero(caller.getCallSite(304)
                .call(context, self, self,
                caller.getCallSite(305)
                .call(context, self, caller.getVariable(context.runtime, 83, "@source", self),
                locals.getValueZeroDepthZeroOrNil(context.nil))));
        // gsub! edits doc_text in place, and its nil result when nothing matched is ignored. The
        // pattern is rebuilt from @regex_string on every call.
        caller.getCallSite(306)
                .callIter(context, self, locals.getValueOneDepthZeroOrNil(context.nil),
                RubyRegexp.newDRegexpEmbedded(context.runtime,
                RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 56, 32))
                .append(caller.getVariable(context.runtime, 84, "@regex_string", self).asString()), 512),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody(context, 17,
                "block_19$RUBY$substitute_text,1,match;swap,false,2,lib/kinetic_cloner/template.rb,506,false")));
        // Example: {AB-12} is escaped to LBRACEABMINUS12RBRACE, swapped for the new value, and any
        // placeholder words in the result are turned back into their characters.
        return caller.getCallSite(310).call(context, self, self, locals.getValueOneDepthZeroOrNil(context.nil));
    }

    /**
     * gsub! block: the replacement for each match is guid_map looked up by the first capture group
     * of the current match, read from the backref. The matched and swapped text are logged at
     * trace level.
     */
    public static IRubyObject block_19$RUBY$substitute_text(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$match, Block block) {
        // scope slots: 0 match, 1 swap
        DynamicScope locals = context.getCurrentScope();
        locals.setValueOneDepthZero(locals.setValueZeroDepthZero(context.nil));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$match);
        while (true) {
            try {
                locals.setValueOneDepthZero(caller.getCallSite(307)
                        .call(context, self,
                        caller.getCallSite(308)
                        .call(context, self, caller.getVariable(context.runtime, 85, "@guid_manager", self)),
                        RubyRegexp.nth_match(1, RuntimeHelpers.getBackref(context.runtime, context))));
                caller.getCallSite(309)
                        .call(context, self, caller.getVariable(context.runtime, 86, "@logger", self),
                        RubyString.newStringLight(context.runtime, 50)
                        .append(caller.getString(context.runtime, 77, 32))
                        .append(locals.getValueZeroDepthZeroOrNil(context.nil).asString())
                        .append(caller.getString(context.runtime, 78, 32))
                        .append(locals.getValueOneDepthZeroOrNil(context.nil).asString())
                        .append(caller.getString(context.runtime, 43, 32)));
                // swap is the block's result and so becomes the replacement text.
                return locals.getValueOneDepthZeroOrNil(context.nil);
            } catch (JumpException.RedoJump jump) {}
        }
    }

    public static IRubyObject method__30$RUBY$substitute_text(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 1);
        return method__30$RUBY$substitute_text(caller, context, self, args[0], block);
    }

    /**
     * Replaces twelve regex special characters with placeholder words through a chain of literal
     * gsub calls, innermost first: [ ] { } ( ) backslash ^ # * - +. It returns a new string.
     */
    @JRubyMethod(name = "escape_bad_regex_chars", frame = true, required = 1, optional = 0, rest = false)
    public static IRubyObject method__31$RUBY$escape_bad_regex_chars(template caller, ThreadContext context,
            IRubyObject self, IRubyObject str, Block block) {
        // replaces each regex special character with its placeholder word ("[" -> "LBRACK", ...)
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(str);
        // gsub with a string pattern matches literally, so none of these characters needs regex
        // escaping; for example, a(b) becomes aLPARENbRPAREN.
        return caller.getCallSite(311)
                .call(context, self,
                caller.getCallSite(312)
                .call(context, self,
                caller.getCallSite(313)
                .call(context, self,
                caller.getCallSite(314)
                .call(context, self,
                caller.getCallSite(315)
                .call(context, self,
                caller.getCallSite(316)
                .call(context, self,
                caller.getCallSite(317)
                .call(context, self,
                caller.getCallSite(318)
                .call(context, self,
                caller.getCallSite(319)
                .call(context, self,
                caller.getCallSite(320)
                .call(context, self,
                caller.getCallSite(321)
                .call(context, self,
                caller.getCallSite(322)
                .call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                caller.getString(context.runtime, 79, 32), caller.getString(context.runtime, 80, 32)),
                caller.getString(context.runtime, 43, 32), caller.getString(context.runtime, 81, 32)),
                caller.getString(context.runtime, 82, 32), caller.getString(context.runtime, 83, 32)),
                caller.getString(context.runtime, 84, 32), caller.getString(context.runtime, 85, 32)),
                caller.getString(context.runtime, 86, 32), caller.getString(context.runtime, 87, 32)),
                caller.getString(context.runtime, 88, 32), caller.getString(context.runtime, 89, 32)),
                caller.getString(context.runtime, 90, 32), caller.getString(context.runtime, 91, 32)),
                caller.getString(context.runtime, 92, 32), caller.getString(context.runtime, 93, 32)),
                caller.getString(context.runtime, 94, 32), caller.getString(context.runtime, 95, 32)),
                caller.getString(context.runtime, 96, 32), caller.getString(context.runtime, 97, 32)),
                caller.getString(context.runtime, 98, 32), caller.getString(context.runtime, 99, 32)),
                caller.getString(context.runtime, 100, 32), caller.getString(context.runtime, 101, 32));
    }

    public static IRubyObject method__31$RUBY$escape_bad_regex_chars(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 1);
        return method__31$RUBY$escape_bad_regex_chars(caller, context, self, args[0], block);
    }

    /**
     * Applies the twelve word-to-character swaps innermost first, from LBRACK to [ through PLUS to
     * +, and returns a new string.
     */
    @JRubyMethod(name = "unescape_bad_regex_chars", frame = true, required = 1, optional = 0, rest = false)
    public static IRubyObject method__32$RUBY$unescape_bad_regex_chars(template caller, ThreadContext context,
            IRubyObject self, IRubyObject str, Block block) {
        // reverses escape_bad_regex_chars
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(str);
        // For example, aLPARENbRPAREN becomes a(b).
        return caller.getCallSite(323)
                .call(context, self,
                caller.getCallSite(324)
                .call(context, self,
                caller.getCallSite(325)
                .call(context, self,
                caller.getCallSite(326)
                .call(context, self,
                caller.getCallSite(327)
                .call(context, self,
                caller.getCallSite(328)
                .call(context, self,
                caller.getCallSite(329)
                .call(context, self,
                caller.getCallSite(330)
                .call(context, self,
                caller.getCallSite(331)
                .call(context, self,
                caller.getCallSite(332)
                .call(context, self,
                caller.getCallSite(333)
                .call(context, self,
                caller.getCallSite(334)
                .call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                caller.getString(context.runtime, 80, 32), caller.getString(context.runtime, 79, 32)),
                caller.getString(context.runtime, 81, 32), caller.getString(context.runtime, 43, 32)),
                caller.getString(context.runtime, 83, 32), caller.getString(context.runtime, 82, 32)),
                caller.getString(context.runtime, 85, 32), caller.getString(context.runtime, 84, 32)),
                caller.getString(context.runtime, 87, 32), caller.getString(context.runtime, 86, 32)),
                caller.getString(context.runtime, 89, 32), caller.getString(context.runtime, 88, 32)),
                caller.getString(context.runtime, 91, 32), caller.getString(context.runtime, 90, 32)),
                caller.getString(context.runtime, 93, 32), caller.getString(context.runtime, 92, 32)),
                caller.getString(context.runtime, 95, 32), caller.getString(context.runtime, 94, 32)),
                caller.getString(context.runtime, 97, 32), caller.getString(context.runtime, 96, 32)),
                caller.getString(context.runtime, 99, 32), caller.getString(context.runtime, 98, 32)),
                caller.getString(context.runtime, 101, 32), caller.getString(context.runtime, 100, 32));
    }

    public static IRubyObject method__32$RUBY$unescape_bad_regex_chars(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        RuntimeHelpers.checkArgumentCount(context, args, 1);
        return method__32$RUBY$unescape_bad_regex_chars(caller, context, self, args[0], block);
    }

    @JRubyMethod(name = "package_cloned_zip", frame = true, required = 0, optional = 1, rest = false)
    public static IRubyObject method__33$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        // scope slots: 0 overwrite, 1 full_name, 2 msg, 3 files_to_remove
        DynamicScope locals = context.getCurrentScope();
        // Accepts zero or one argument; more raises ArgumentError.
        Arity.raiseArgumentError(context.runtime, args, 0, 1);
        IRubyObject overwrite = RuntimeHelpers.elementOrNull(args, 0);
        if (overwrite != null) {
            locals.setValueZeroDepthZero(overwrite);
        } else {
            // A missing overwrite argument defaults to false.
            RubyBoolean defaultOverwrite = context.runtime.getFalse();
            context.pollThreadEvents();
            locals.setValueZeroDepthZero(defaultOverwrite);
        }
        // @source is closed first, before either branch; the is_a? test below depends only on its
        // class.
        caller.getCallSite(335).call(context, self, caller.getVariable(context.runtime, 87, "@source", self));
        IRubyObject result;
        if (caller.getCallSite(336)
                .call(context, self, caller.getVariable(context.runtime, 88, "@source", self),
                caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "Zip", 63)),
                context, "ZipFile", 64)).isTrue()) {
            // The argument is copied to @overwrite, which the rescue-wrapped helper reads.
            caller.setVariable(context.runtime, 16, "@overwrite", self,
                    locals.getValueZeroDepthZeroOrNil(context.nil));
            caller.getCallSite(337)
                    .call(context, self, caller.getVariable(context.runtime, 89, "@logger", self),
                    caller.getString(context.runtime, 102, 32));
            caller.getCallSite(338)
                    .call(context, self, caller.getVariable(context.runtime, 90, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 103, 32))
                    .append(caller.getVariable(context.runtime, 91, "@destination", self).asString()));
            caller.getCallSite(339)
                    .call(context, self, caller.getVariable(context.runtime, 92, "@logger", self),
                    caller.getString(context.runtime, 104, 32));
            // full_name is File.join(@destination, File.basename(@source.name, '.*') +
            // '_ExtClone.zip'); an archive named pkg.zip with destination out gives
            // out/pkg_ExtClone.zip. It is stored in slot 1 for the helper.
            locals.setValueOneDepthZero(caller.getCallSite(340)
                    .call(context, self, caller.getConstant(context, "File", 65),
                    caller.getVariable(context.runtime, 93, "@destination", self),
                    caller.getCallSite(341)
                    .call(context, self,
                    caller.getCallSite(342)
                    .call(context, self, caller.getConstant(context, "File", 66),
                    caller.getCallSite(343)
                    .call(context, self, caller.getVariable(context.runtime, 94, "@source", self)),
                    caller.getString(context.runtime, 105, 32)), caller.getString(context.runtime, 106, 32))));
            // The zip work runs in a helper that rescues Zip::ZipEntryExistsError and raises
            // ClonerZipExists in its place.
            result = chained_34_rescue_1$RUBY$SYNTHETICpackage_cloned_zip(caller, context, self, args, block);
        } else {
            caller.getCallSite(356)
                    .call(context, self, caller.getVariable(context.runtime, 101, "@logger", self),
                    RubyString.newStringLight(context.runtime, 20).append(caller.getString(context.runtime, 109, 32))
                    .append(caller.getVariable(context.runtime, 102, "@cloned_cat_id", self).asString()));
            // Mirrors @cloned_cat_id.nil? || @cloned_cat_id == '': either case skips cleanup and
            // returns nil.
            IRubyObject skipCleanup = caller.getCallSite(357)
                    .call(context, self, caller.getVariable(context.runtime, 103, "@cloned_cat_id", self));
            if (!skipCleanup.isTrue()) {
                skipCleanup = caller.getCallSite(358)
                        .call(context, self, caller.getVariable(context.runtime, 104, "@cloned_cat_id", self),
                        caller.getString(context.runtime, 56, 32));
            }
            if (skipCleanup.isTrue()) {
                result = context.nil;
            } else {
                // files_to_remove holds four basenames and lives in slot 3 of this scope, where
                // the per-file block reads it.
                locals.setValueThreeDepthZero(RuntimeHelpers.constructRubyArray(context.runtime,
                        caller.getString(context.runtime, 25, 32), caller.getString(context.runtime, 24, 32),
                        caller.getString(context.runtime, 27, 32), caller.getString(context.runtime, 110, 32)));
                // Each cloned file is checked by basename. Per-file errors are swallowed, so one
                // failure does not stop the rest.
                result = caller.getCallSite(359)
                        .callIter(context, self, caller.getVariable(context.runtime, 105, "@cloned_files", self),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 22,
                        "block_24$RUBY$package_cloned_zip,1,file;base_file,false,2,lib/kinetic_cloner/template.rb,588,false")));
            }
        }
        return result;
    }

    /**
     * Writes the output zip, then optionally cleans up. $! is saved on entry and restored on every
     * exit path, and a rescued ZipEntryExistsError becomes ClonerZipExists with a hint about the
     * overwrite flag.
     */
    public static IRubyObject chained_34_rescue_1$RUBY$SYNTHETICpackage_cloned_zip(template caller,
            ThreadContext context, IRubyObject self, IRubyObject[] args, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        IRubyObject errorInfo = context.getErrorInfo();
        IRubyObject result;
        try {
            try {
                // With @overwrite truthy and an existing full_name, the old zip is deleted so the
                // open below starts a new archive; otherwise an existing archive at that path is
                // opened as it is.
                IRubyObject removeExisting = caller.getVariable(context.runtime, 95, "@overwrite", self);
                if (removeExisting.isTrue()) {
                    removeExisting = caller.getCallSite(344)
                            .call(context, self, caller.getConstant(context, "File", 67),
                            currentScope.getValueOneDepthZeroOrNil(context.nil));
                }
                if (removeExisting.isTrue()) {
                    caller.getCallSite(345)
                            .call(context, self, caller.getConstant(context, "File", 68),
                            currentScope.getValueOneDepthZeroOrNil(context.nil));
                }
                // Zip::ZipFile.open(full_name, Zip::ZipFile::CREATE) { |clone_zip| ... }
                caller.getCallSite(346)
                        .callIter(context, self,
                        caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "Zip", 69)),
                        context, "ZipFile", 70), currentScope.getValueOneDepthZeroOrNil(context.nil),
                        caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context,
                        "Zip", 71)), context, "ZipFile", 72)), context, "CREATE", 73),
                        RuntimeHelpers.createBlock(context, self,
                        caller.getBlockBody(context, 19,
                        "block_20$RUBY$package_cloned_zip,1,clone_zip,false,2,lib/kinetic_cloner/template.rb,569,false")));
                // A truthy @debug skips deletion, leaving the written files and directories next
                // to the zip.
                if (caller.getVariable(context.runtime, 98, "@debug", self).isTrue()) {
                    result = context.nil;
                } else {
                    // Files are deleted before directories are removed; rm_rf then removes each
                    // created directory with whatever is left in it.
                    caller.getCallSite(351)
                            .callIter(context, self,
                            caller.getVariable(context.runtime, 99, "@cloned_files", self),
                            RuntimeHelpers.createBlock(context, self,
                            caller.getBlockBody(context, 20,
                            "block_22$RUBY$package_cloned_zip,1,file,false,2,lib/kinetic_cloner/template.rb,575,true")));
                    result = caller.getCallSite(353)
                            .callIter(context, self,
                            caller.getVariable(context.runtime, 100, "@cloned_dirs", self),
                            RuntimeHelpers.createBlock(context, self,
                            caller.getBlockBody(context, 21,
                            "block_23$RUBY$package_cloned_zip,1,dir,false,2,lib/kinetic_cloner/template.rb,576,true")));
                }
            } catch (JumpException.FlowControlException e) {
                // Ruby control flow such as break or next passes through untouched instead of
                // being treated as an error.
                throw e;
            } catch (Throwable e) {
                // Only Zip::ZipEntryExistsError is handled. Any other error, including one raised
                // while deleting or opening, propagates unchanged.
                if (!RuntimeHelpers.isJavaExceptionHandled(e,
                        caller.getConstantFrom(RuntimeHelpers.checkIsModule(caller.getConstant(context, "Zip", 76)),
                        context, "ZipEntryExistsError", 77), context).isTrue()) {
                    throw e;
                }
                // The error becomes $! while the rescue body runs and is cleared afterwards.
                RuntimeHelpers.storeExceptionInErrorInfo(e, context);
                result = chained_35_rescue_line_578(caller, context, self, args, block);
                RuntimeHelpers.clearErrorInfo(context);
            }
        } catch (JumpException.FlowControlException e) {
            context.setErrorInfo(errorInfo);
            throw e;
        }
        // Restores the $! that was current on entry.
        context.setErrorInfo(errorInfo);
        return result;
    }

    /**
     * Body of the zip open block: keeps clone_zip in slot 0 and adds each cloned file to it.
     */
    public static IRubyObject block_20$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$clone_zip, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        currentScope.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        currentScope.setValueZeroDepthZero(blockInput$clone_zip);
        return caller.getCallSite(347)
                .callIter(context, self, caller.getVariable(context.runtime, 96, "@cloned_files", self),
                RuntimeHelpers.createBlock(context, self,
                caller.getBlockBody(context, 18,
                "block_21$RUBY$package_cloned_zip,1,f,false,2,lib/kinetic_cloner/template.rb,570,false")));
    }

    public static IRubyObject block_21$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$f, Block block) {
        DynamicScope locals = context.getCurrentScope();
        locals.setValueZeroDepthZero(context.nil);
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        locals.setValueZeroDepthZero(blockInput$f);
        while (true) {
            try {
                // adds f to clone_zip under its path relative to @destination
                return caller.getCallSite(348)
                        .call(context, self, locals.getNextCapturedScope().getValueZeroDepthZeroOrNil(context.nil),
                        caller.getCallSite(349)
                        .call(context, self, locals.getValueZeroDepthZeroOrNil(context.nil),
                        caller.getCallSite(350)
                        .call(context, self, caller.getVariable(context.runtime, 97, "@destination", self),
                        caller.getString(context.runtime, 107, 32)), caller.getString(context.runtime, 56, 32)),
                        locals.getValueZeroDepthZeroOrNil(context.nil));
            } catch (JumpException.RedoJump jump) {}
        }
    }

    /**
     * Deletes one cloned file.
     */
    public static IRubyObject block_22$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$file, Block block) {
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject file = blockInput$file;
        return caller.getCallSite(352).call(context, self, caller.getConstant(context, "File", 74), file);
    }

    /**
     * Removes one created directory tree with FileUtils.rm_rf.
     */
    public static IRubyObject block_23$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$dir, Block block) {
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        IRubyObject dir = blockInput$dir;
        return caller.getCallSite(354).call(context, self, caller.getConstant(context, "FileUtils", 75), dir);
    }

    /**
     * Rescue body: stores the fixed message in msg, slot 2, and raises ClonerZipExists with it.
     */
    public static IRubyObject chained_35_rescue_line_578(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        currentScope.setValueTwoDepthZero(caller.getString(context.runtime, 108, 32));
        return caller.getCallSite(355)
                .call(context, self, self, caller.getConstant(context, "ClonerZipExists", 78),
                currentScope.getValueTwoDepthZeroOrNil(context.nil));
    }

    /**
     * Per-file cleanup block for directory sources; its body runs in a helper that swallows
     * errors.
     */
    public static IRubyObject block_24$RUBY$package_cloned_zip(template caller, ThreadContext context,
            IRubyObject self, IRubyObject blockInput$file, Block block) {
        DynamicScope currentScope = context.getCurrentScope();
        currentScope.setValueOneDepthZero(currentScope.setValueZeroDepthZero(context.nil));
        RuntimeHelpers.processBlockArgument(context.runtime, block);
        currentScope.setValueZeroDepthZero(blockInput$file);
        while (true) {
            try {
                return chained_36_rescue_2$RUBY$SYNTHETICpackage_cloned_zip(caller, context, self, blockInput$file, block);
            } catch (JumpException.RedoJump jump) {}
        }
    }

    /**
     * Deletes file when its basename is one of files_to_remove. Any Ruby Exception or Java
     * exception raised by the check, the logging or the delete is swallowed, and the block yields
     * nil.
     */
    public static IRubyObject chained_36_rescue_2$RUBY$SYNTHETICpackage_cloned_zip(template caller,
            ThreadContext context, IRubyObject self, IRubyObject file, Block block) {
        // scope slots: 0 file, 1 base_file
        DynamicScope currentScope = context.getCurrentScope();
        IRubyObject errorInfo = context.getErrorInfo();
        IRubyObject result;
        try {
            try {
                // base_file is File.basename(file.to_s), so out/KS_SRV_Category.xml gives
                // KS_SRV_Category.xml, which is in the list.
                currentScope.setValueOneDepthZero(caller.getCallSite(360)
                        .call(context, self, caller.getConstant(context, "File", 79),
                        caller.getCallSite(361)
                        .call(context, self, currentScope.getValueZeroDepthZeroOrNil(context.nil))));
                caller.getCallSite(362)
                        .call(context, self, caller.getVariable(context.runtime, 106, "@logger", self),
                        RubyString.newStringLight(context.runtime, 20)
                        .append(caller.getString(context.runtime, 111, 32))
                        .append(currentScope.getValueOneDepthZeroOrNil(context.nil).asString()));
                // files_to_remove is read one scope up, from the method's slot 3.
                if (caller.getCallSite(363)
                        .call(context, self,
                        currentScope.getNextCapturedScope().getValueThreeDepthZeroOrNil(context.nil),
                        currentScope.getValueOneDepthZeroOrNil(context.nil)).isTrue()) {
                    caller.getCallSite(364)
                            .call(context, self, caller.getVariable(context.runtime, 107, "@logger", self),
                            RubyString.newStringLight(context.runtime, 20)
                            .append(caller.getString(context.runtime, 112, 32))
                            .append(currentScope.getValueOneDepthZeroOrNil(context.nil).asString()));
                    result = caller.getCallSite(365)
                            .call(context, self, caller.getConstant(context, "File", 80),
                            caller.getCallSite(366)
                            .call(context, self, currentScope.getValueZeroDepthZeroOrNil(context.nil)));
                } else {
                    result = context.nil;
                }
            } catch (JumpException.FlowControlException e) {
                throw e;
            } catch (Throwable e) {
                // The handled classes are java.lang.Exception, resolved through the java, lang and
                // Exception calls on self, and Ruby's Exception; a match is swallowed.
                if (!RuntimeHelpers.isJavaExceptionHandled(e,
                        caller.getCallSite(367)
                        .call(context, self,
                        caller.getCallSite(368)
                        .call(context, self, caller.getCallSite(369).call(context, self, self))),
                        caller.getConstant(context, "Exception", 81), context).isTrue()) {
                    throw e;
                }
                // On a swallowed error the file is left in place and each moves on to the next
                // one.
                result = context.nil;
                RuntimeHelpers.clearErrorInfo(context);
            }
        } catch (JumpException.FlowControlException e) {
            context.setErrorInfo(errorInfo);
            throw e;
        }
        context.setErrorInfo(errorInfo);
        return result;
    }

    /**
     * Checked form of the class body that accepts no arguments.
     */
    public static IRubyObject class_1$RUBY$Template(template caller, ThreadContext context, IRubyObject self,
            IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);
        return class_1$RUBY$Template(caller, context, self, block);
    }

    /**
     * Checked form of the module body that accepts no arguments.
     */
    public static IRubyObject module__0$RUBY$KineticCloner(template caller, ThreadContext context,
            IRubyObject self, IRubyObject[] args, Block block) {
        Arity.checkArgumentCount(context.getRuntime(), args, 0, 0);
        return module__0$RUBY$KineticCloner(caller, context, self, block);
    }

    /**
     * Runs the script body between preLoad and postLoad. postLoad runs on both paths, before the
     * result is returned or the error is rethrown.
     */
    public IRubyObject load(ThreadContext context, IRubyObject self, boolean wrap) {
        try {
            RuntimeHelpers.preLoad(context, ",0,0,-2", wrap);
            IRubyObject result = __file__(this, context, self, IRubyObject.NULL_ARRAY, Block.NULL_BLOCK);
            RuntimeHelpers.postLoad(context);
            return result;
        } catch (Throwable e) {
            RuntimeHelpers.postLoad(context);
            throw e;
        }
    }

    /**
     * Stand-alone launcher: creates a runtime whose ARGV is args and loads this script at top
     * level. Loading only defines the module and class; nothing here creates a Template or calls
     * process.
     */
    public static void main(String[] args) {
        template script = new template();
        // The script filename is the URL of this class file, found through its class loader. If
        // the resource is not found, getResource returns null and toString throws
        // NullPointerException.
        String scriptPath = template.class.getClassLoader().getResource("lib/kinetic_cloner/template.class").toString();
        script.setFilename(scriptPath);
        RubyInstanceConfig config = new RubyInstanceConfig();
        config.setArgv(args);
        config.setScriptFileName(scriptPath);
        Ruby ruby = Ruby.newInstance(config);
        // Loads with wrap false, so the definitions go into the runtime's top level.
        script.load(ruby.getCurrentContext(), ruby.getTopSelf(), false);
    }
}
