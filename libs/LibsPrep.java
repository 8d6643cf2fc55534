/*
 * Works in two passes over the AARs, sorted by name. The first pass unpacks each AAR, records its
 * package when it has res, and gathers every library's macros into one map. The second pass
 * rewrites each res folder with that full map, so a reference can be filled in from any library.
 * Results reach the app step through packages.txt and resdirs.txt. Class files from all AARs share
 * one folder, so a later AAR overwrites an earlier one's file at the same path.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the AARs of the libs module: each one's classes (classes.jar and libs/*.jar) into the
 * module's classes folder, and its res/ and package name into a folder for the app's aapt step.
 * Debian's aapt (version 1) can't read some of the newer resource forms, so these are rewritten
 * in the copy: {@code <id>} and {@code <macro>} elements, formats on android: attrs inside
 * declare-styleable, forward {@code @id} references in layouts, percent dimens, android:lStar,
 * and -v30+ folders are left out.
 *
 * <p>Usage: java LibsPrep.java aarDir classesDir libresDir [testAarDir testJarDir]
 */
public class LibsPrep {
    /**
     * Group 1 is the name and group 2 the text, which may hold no '<'.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * Covers both the self-closing and the empty-pair form; the name is in group 1 or group 2,
     * depending on which form matched.
     */
    private static final Pattern ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>|<id name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * (?s) lets the match span lines, and the lazy .*? stops at the nearest closing tag, so each
     * block matches alone.
     */
    private static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
    /**
     * Only the name is captured, so replacing a match with '<attr ' and group 1 drops a format
     * written before or after it.
     */
    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr (?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * The qualifier must end at a '-' or at the end of the folder name, e.g. values-night-v31
     * gives 31.
     */
    private static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path aars = Path.of(args[0]);
        Path classes = Path.of(args[1]);
        Path libres = Path.of(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(libres);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        Map<String, String> macros = new LinkedHashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order across runs, and with it which AAR's class file or macro
            // wins a clash.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = libres.resolve(name);
            unzip(aar, out, classes);
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                // Each package is listed once, and only for an AAR that has res.
                if (m.find() && !packages.contains(m.group(1)) && Files.isDirectory(out.resolve("res"))) {
                    packages.add(m.group(1));
                }
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res.toString());
                // For a macro name defined twice, the later AAR's value replaces the earlier one.
                collectMacros(res, macros);
            }
        }
        // Starts only after all macros are collected, since a file may use a macro defined
        // elsewhere.
        for (String dir : resDirs) {
            rewrite(Path.of(dir), macros);
        }
        Files.writeString(libres.resolve("packages.txt"), String.join(":", packages));
        Files.writeString(libres.resolve("resdirs.txt"), String.join("\n", resDirs));
        // Test AARs are handled only when a fifth argument is given; the fourth argument is then
        // their folder.
        if (args.length > 4) {
            Path testJars = Path.of(args[4]);
            Files.createDirectories(testJars);
            try (Stream<Path> s = Files.list(Path.of(args[3]))) {
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).toList()) {
                    copyClassesJar(aar, testJars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ".jar")));
                }
            }
        }
    }

    /** Extracts res/ and the manifest to {@code out}, and every class jar's entries to {@code classes}. */
    private static void unzip(Path aar, Path out, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // The class jar is read straight from the AAR stream as a nested zip, without a
                // temporary file.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(zip, classes);
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    Path target = out.resolve(n);
                    Files.createDirectories(target.getParent());
                    // The copy stops at the end of the current entry, so the loop goes on with the
                    // next one.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void extractJar(InputStream in, Path classes) throws IOException {
        // Not closed, because closing it would also close the outer AAR stream that unzip is still
        // reading.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Other entries land at their jar paths under classes, replacing any earlier file
            // there.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) {
                continue;
            }
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void copyClassesJar(Path aar, Path target) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("classes.jar")) {
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) {
                // Values are trimmed, so ' @string/a ' is stored as '@string/a'.
                macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    private static void rewrite(Path res, Map<String, String> macros) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.toList();
        }
        for (Path dir : dirs) {
            Matcher v = VERSION.matcher(dir.getFileName().toString());
            // e.g. values-v31 is deleted whole, while values-v21 stays.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) {
                deleteTree(dir);
            }
        }
        for (Path f : xmlFiles(res)) {
            String text = Files.readString(f);
            String orig = text;
            String folder = f.getParent().getFileName().toString();
            // A reference is replaced only where a '"' or '<' ends it, so @macro/ab is not hit by
            // the rule for @macro/a.
            for (Map.Entry<String, String> m : macros.entrySet()) {
                text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
                text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            if (folder.startsWith("values")) {
                text = MACRO.matcher(text).replaceAll("");
                // e.g. <id name="x"/> becomes <item type="id" name="x"/>.
                text = ID.matcher(text).replaceAll(r -> "<item type=\"id\" name=\""
                        + (r.group(1) != null ? r.group(1) : r.group(2)) + "\"/>");
                text = PERCENT_DIMEN.matcher(text).replaceAll(
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                Matcher s = STYLEABLE.matcher(text);
                StringBuilder sb = new StringBuilder();
                while (s.find()) {
                    String block = ANDROID_ATTR_FORMAT.matcher(s.group()).replaceAll("<attr $1");
                    // The lStar attr gets an underscore name and a float format, so it is declared
                    // locally.
                    block = block.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                    // quoteReplacement keeps any '$' or backslash in the block literal.
                    s.appendReplacement(sb, Matcher.quoteReplacement(block));
                }
                s.appendTail(sb);
                text = sb.toString();
            } else if (folder.startsWith("layout")) {
                // Every @id becomes @+id, so an id used before the view that declares it is
                // created at that point.
                text = text.replace("\"@id/", "\"@+id/");
            }
            if (!text.equals(orig)) {
                Files.writeString(f, text, StandardCharsets.UTF_8);
            }
        }
    }

    private static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).toList()) {
                Files.delete(p);
            }
        }
    }
}
