/*
 * Runs one aapt pass for the R sources and resource package, then rebuilds the link folder from
 * scratch. The order matters: a nonzero aapt exit throws before any link is touched, so the
 * previous links stay. main takes its eight paths by position, and the libres folder must already
 * hold resdirs.txt and packages.txt from the libs step.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * The app module's generate-sources step.
 * <ol>
 * <li>Runs Debian's aapt over the app's res/ and the libraries' res/ (unpacked by the libs module):
 * R.java for the app and every library package, and the resource package Robolectric loads.</li>
 * <li>Links the source files to compile into one folder that both compilers read: every .kt and
 * .java file under src/main/java except those in left-out.txt (one path per line, relative to
 * src/main/java; '#' starts a comment). The files stay where they are; only links are made.</li>
 * </ol>
 * Usage: java AppPrep.java srcDir resDir manifest libresDir genDir resourcesApk leftOut linkDir
 */
public class AppPrep {
    public static void main(String[] args) throws IOException, InterruptedException {
        Path src = Path.of(args[0]);
        Path res = Path.of(args[1]);
        Path manifest = Path.of(args[2]);
        Path libres = Path.of(args[3]);
        Path gen = Path.of(args[4]);
        Path apk = Path.of(args[5]);
        Path leftOut = Path.of(args[6]);
        Path out = Path.of(args[7]);
        Files.createDirectories(gen);

        // -m writes each R.java under its package's folders inside gen, and -f overwrites existing
        // output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", res.toString()));
        for (String dir : Files.readAllLines(libres.resolve("resdirs.txt"))) {
            if (!dir.isBlank()) {
                cmd.add("-S");
                cmd.add(dir);
            }
        }
        // The package list is trimmed of surrounding whitespace and passed as a single argument,
        // colon-separated as the libs step wrote it.
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", Files.readString(libres.resolve("packages.txt")).trim()));
        // Errors are merged into the output stream, and that stream is read to the end before
        // waitFor, so aapt cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        for (String line : log.split("\n")) {
            if (!line.isBlank() && !line.startsWith("nothing matches overlay")) {
                System.out.println(line);
            }
        }
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(leftOut)) {
            // Everything from the first '#' is cut and the rest trimmed, so 'ui/Old.kt  # unused'
            // keeps 'ui/Old.kt'.
            String path = line.replaceAll("#.*", "").trim();
            if (!path.isEmpty()) {
                excluded.add(path);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order puts each child before its folder, so every folder is empty when
                // it is deleted.
                for (Path old : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(old);
                }
            }
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Backslashes become slashes so paths match left-out.txt entries on any platform.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if ((rel.endsWith(".kt") || rel.endsWith(".java")) && !excluded.contains(rel)) {
                    Path link = out.resolve(rel);
                    Files.createDirectories(link.getParent());
                    // The target is absolute and normalized, so the link resolves wherever the
                    // link folder lies.
                    Files.createSymbolicLink(link, f.toAbsolutePath().normalize());
                }
            }
        }
    }
}
