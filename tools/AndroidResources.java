// Build step, run by the pom (exec-maven-plugin) with the JDK's source launcher:
//   java tools/AndroidResources.java <basedir> <android-all jar>
// Makes R and the packaged resources with Debian's aapt (v1) from src/main/res, the manifest and the
// resources of every AAR under target/aars, then writes the test_config.properties Robolectric reads.
// aapt v1 predates some resource forms the AARs use; each library res tree is copied into
// target/lib-res and rewritten to the older forms first (see normalize).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs once per build: unpacks and rewrites each AAR's resources into target/lib-res, packages
 * them with the app's resources through aapt, patches the generated R.java files, then writes the
 * Robolectric config and an input stamp that lets the next run skip aapt.
 */
public class AndroidResources {
    /**
     * The framework resource package that aapt compiles against (-I) and whose attr names
     * frameworkAttrs dumps.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory; args[1], the android-all jar, is only used when
        // restoring attrs.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path libRes = target.resolve("lib-res");
        Path gen = target.resolve("generated-sources/r");
        // Dumped lazily: only when some AAR still needs unpacking, or at the end for
        // restoreFrameworkAttrs.
        Set<String> fwAttrs = null;
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aars;
        // Sorting fixes the order of the -S directories and of the resDirs text in the stamp, so
        // identical inputs give an identical stamp.
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.sorted().collect(Collectors.toList());
        }
        for (Path dir : aars) {
            Path aar;
            try (Stream<Path> s = Files.list(dir)) {
                // Each directory under target/aars contributes its first .aar file; a directory
                // without one is skipped.
                aar = s.filter(p -> p.toString().endsWith(".aar")).findFirst().orElse(null);
            }
            if (aar == null) continue;
            Path out = libRes.resolve(dir.getFileName());
            // The "done" marker is written only after unpack finishes, so an interrupted unpack is
            // cleared by deleteTree and redone on the next run.
            if (!Files.exists(out.resolve("done"))) {
                deleteTree(out);
                if (fwAttrs == null) fwAttrs = frameworkAttrs();
                unpack(aar, out, fwAttrs);
                // Needed because an AAR with no kept entries leaves out uncreated, and the marker
                // still has to be written.
                Files.createDirectories(out);
                Files.write(out.resolve("done"), new byte[0]);
            }
            Path manifest = out.resolve("AndroidManifest.xml");
            Path rTxt = out.resolve("R.txt");
            // A library without a manifest or with an empty R.txt adds neither a package nor a res
            // directory.
            if (!Files.exists(manifest) || !Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            // Each package found is passed to aapt through --extra-packages, so aapt also writes
            // an R class for it.
            if (m.find()) packages.add(m.group(1));
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
        }
        packages.add("com.torradex.actioncards");
        Path stamp = target.resolve("resources.stamp");
        Path assets = base.resolve("src/main/assets");
        // The app's res, manifest and assets are stamped by path and time; library trees appear
        // only as their directory list, since the done marker already governs their contents.
        String inputs = stamp(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"), assets) + resDirs;
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        if (Files.exists(stamp) && Files.exists(config) && Files.readString(stamp).equals(inputs)) return;
        // Cleared first so R.java files of packages no longer listed do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // With several -S directories aapt gives the leftmost match precedence, so the app's res
        // overrides the libraries; --auto-add-overlay lets later directories add resources the app
        // lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // aapt's output goes to the build log; a nonzero exit aborts before the stamp is written,
        // so the next build retries.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // fwAttrs is still null when every AAR was already unpacked on an earlier run, so it is
        // dumped here instead.
        restoreFrameworkAttrs(gen, libRes, fwAttrs == null ? frameworkAttrs() : fwAttrs, args[1]);

        Files.createDirectories(config.getParent());
        // The trailing empty element ends the file with a newline.
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=nz.co.dorrifen.one", ""));
        // Written last, so any earlier failure leaves the old stamp and forces a rerun.
        Files.writeString(stamp, inputs);
    }

    /** Names and times of the app's resource inputs, to skip aapt when none changed. */
    static String stamp(Path... roots) throws IOException {
        // One line per path and its modification time, walked in sorted order; directories are
        // listed too, and a missing root adds nothing.
        StringBuilder sb = new StringBuilder();
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    sb.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Output is read to the end before waitFor, so a full pipe cannot stall aapt; stderr is
        // merged in.
        Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) attrs.add(m.group(1));
        p.waitFor();
        return attrs;
    }

    /**
     * Library code reads styleable indexes of framework attrs newer than aapt's framework (e.g.
     * ColorStateListItem_android_lStar). Puts each such attr back into the generated styleables, with its
     * id from android-all, so the library R fields exist and the runtime (SDK 35) resolves them.
     */
    static void restoreFrameworkAttrs(Path gen, Path libRes, Set<String> fwAttrs, String androidAll) throws Exception {
        // Maps each styleable array name to the framework attrs its index constants name but
        // aapt's framework lacks.
        Map<String, Set<String>> missing = new TreeMap<>();
        try (Stream<Path> s = Files.list(libRes)) {
            for (Path rTxt : s.map(d -> d.resolve("R.txt")).filter(Files::exists).collect(Collectors.toList())) {
                List<String> lines = Files.readAllLines(rTxt);
                Set<String> arrays = new HashSet<>();
                // First pass: collect the styleable array names, so the second pass can split
                // index names into array and attr.
                for (String line : lines) if (line.startsWith("int[] styleable ")) arrays.add(line.split(" ")[2]);
                for (String line : lines) {
                    String[] w = line.split(" ");
                    if (!line.startsWith("int styleable ")) continue;
                    for (String array : arrays) {
                        // Nine is the length of "_android_": for array ColorStateListItem,
                        // ColorStateListItem_android_lStar gives lStar.
                        String attr = w[2].startsWith(array + "_android_") ? w[2].substring(array.length() + 9) : null;
                        // Attrs the framework dump lists were already generated by aapt; names
                        // that are themselves styleable arrays are not index constants.
                        if (attr != null && !fwAttrs.contains(attr) && !arrays.contains(w[2])) {
                            missing.computeIfAbsent(array, k -> new TreeSet<>()).add(attr);
                        }
                    }
                }
            }
        }
        if (missing.isEmpty()) return;
        // javap -constants prints each android.R$attr field with its value, parsed below as "int
        // name = value;".
        Process javap = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "javap").toString(), "-constants", "-cp", androidAll, "android.R$attr").start();
        Map<String, Integer> ids = new HashMap<>();
        Matcher c = Pattern.compile("int (\\w+) = (-?\\d+);").matcher(new String(javap.getInputStream().readAllBytes()));
        while (c.find()) ids.put(c.group(1), Integer.parseInt(c.group(2)));
        javap.waitFor();
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
        }
        for (Path r : rFiles) {
            String t = Files.readString(r);
            for (Map.Entry<String, Set<String>> e : missing.entrySet()) {
                String array = e.getKey();
                for (String attr : e.getValue()) {
                    Matcher a = Pattern.compile("public static final int\\[\\] " + array + " = \\{([^}]*)\\};").matcher(t);
                    // Skips R files without this array, attrs already restored there, and attrs
                    // android-all has no id for.
                    if (!a.find() || t.contains(" " + array + "_android_" + attr + " ") || !ids.containsKey(attr)) continue;
                    List<Integer> values = new ArrayList<>();
                    for (String v : a.group(1).split(",")) if (!v.isBlank()) values.add(Integer.decode(v.trim()));
                    int id = ids.get(attr);
                    // The insertion index is the count of smaller ids, keeping ascending order:
                    // with values 0x010101a5, 0x7f030027 and new id 0x01010647, k is 1 and the id
                    // lands between them.
                    int k = (int) values.stream().filter(v -> v < id).count();
                    values.add(k, id);
                    String joined = values.stream().map(v -> String.format("0x%08x", v)).collect(Collectors.joining(", "));
                    t = t.substring(0, a.start(1)) + " " + joined + " " + t.substring(a.end(1));
                    // Styleable arrays nested under this one by name prefix have their own index
                    // constants, which must not be shifted.
                    Matcher names = Pattern.compile("public static final int\\[\\] (" + array + "_\\w+) =").matcher(t);
                    List<String> nested = new ArrayList<>();
                    while (names.find()) nested.add(names.group(1) + "_");
                    // Every index of this array at or after k moves up by one because the
                    // insertion pushed those ids along; with k 1, an index of 1 becomes 2 and 0
                    // stays 0.
                    t = replace(t, "public static final int (" + array + "_\\w+) = (\\d+);", m -> {
                        int index = Integer.parseInt(m.group(2));
                        boolean other = nested.stream().anyMatch(m.group(1)::startsWith);
                        return "public static final int " + m.group(1) + " = " + (index + (!other && index >= k ? 1 : 0)) + ";";
                    });
                    // The new index constant is declared just above its array.
                    t = t.replace("public static final int[] " + array + " = {",
                            "public static final int " + array + "_android_" + attr + " = " + k + ";\n        public static final int[] " + array + " = {");
                }
            }
            Files.writeString(r, t);
        }
    }

    static void unpack(Path aar, Path out, Set<String> fwAttrs) throws IOException {
        // Macros from all XML files are gathered before any file is rewritten, since a file may
        // use a macro another file defines.
        Map<String, String> macros = new HashMap<>();
        Map<String, String> xml = new TreeMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                boolean res = name.startsWith("res/") && !e.isDirectory();
                // Only resource files, the manifest and R.txt are kept; classes and other entries
                // are ignored.
                if (!res && !name.equals("AndroidManifest.xml") && !name.equals("R.txt")) continue;
                Matcher api = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/").matcher(name);
                // A qualifier such as values-v31 is dropped, while values-v21 or
                // drawable-night-v29 is kept.
                if (api.find() && Integer.parseInt(api.group(1)) >= 30) continue; // newer than aapt's framework
                byte[] data = zip.getInputStream(e).readAllBytes();
                Path dest = out.resolve(name);
                Files.createDirectories(dest.getParent());
                // XML resources wait for the full macro map; all other kept files are written
                // unchanged.
                if (res && name.endsWith(".xml")) {
                    String text = new String(data, StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                    while (m.find()) macros.put(m.group(1), m.group(2));
                    xml.put(name, text);
                } else {
                    Files.write(dest, data);
                }
            }
        }
        for (Map.Entry<String, String> e : xml.entrySet()) {
            Files.writeString(out.resolve(e.getKey()), normalize(e.getKey(), e.getValue(), macros, fwAttrs));
        }
    }

    /** Rewrites AAR resource XML into forms aapt v1 reads against the API 29 framework. */
    static String normalize(String name, String t, Map<String, String> macros, Set<String> fwAttrs) {
        // Macro definitions are removed and each @macro reference is replaced by its collected
        // text.
        t = t.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
        t = replace(t, "@macro/([\\w.]+)", m -> macros.get(m.group(1)));
        // Id declarations and percentage dimens become generic item forms (the latter as
        // fractions).
        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // Framework attrs declared inside styleables lose their format, which either attribute
        // order may carry.
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // Attr references, style items and XML attributes in the android namespace survive only
        // when aapt's framework knows the name.
        t = replace(t, "\\s*<attr name=\"android:(\\w+)\"\\s*/>", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
        t = replace(t, "\\s*<item name=\"android:(\\w+)\">[^<]*</item>", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
        t = replace(t, "\\s+android:(\\w+)=\"[^\"]*\"", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
        // Within each styleable, only the first declaration of a given attr name is kept.
        t = replace(t, "<declare-styleable[\\s\\S]*?</declare-styleable>", m -> {
            Set<String> seen = new HashSet<>();
            return Arrays.stream(m.group().split("\n")).filter(line -> {
                Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"\\s*/>").matcher(line);
                return !a.find() || seen.add(a.group(1));
            }).collect(Collectors.joining("\n"));
        });
        // In layouts, plain id references become creating ones, so ids that only other files
        // declare still resolve.
        if (name.startsWith("res/layout")) t = t.replace("\"@id/", "\"@+id/");
        return t;
    }

    static String replace(String text, String regex, java.util.function.Function<Matcher, String> f) {
        Matcher m = Pattern.compile(regex).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so every directory is empty when
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
