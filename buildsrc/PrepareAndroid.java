/*
 * Prepares Android resources and classes for a Maven build. It clears the old output, then opens
 * each AAR in the all-AARs folder. It copies the AAR's jars into aar-jars/main or aar-jars/test,
 * and unpacks them into the class folders unless a target folder argument is given. For AARs whose
 * file name also sits in the main folder, it records the manifest package and writes rewritten
 * resources under aar-res. Then it turns references to percent dimens into fraction references,
 * declares every @id/ name in a generated ids.xml, runs aapt to make R sources and a resource
 * package, and writes a Robolectric config. FRACTIONS is filled by rewrite during unpacking and
 * must be complete before the reference pass reads it.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step for the Android parts that Maven does not handle by itself.
 * Unpacks the AAR libraries copied by maven-dependency-plugin (classes into the class folders, resources into
 * target/aar-res with the constructs that aapt 1 rejects rewritten), runs aapt once to make R for the app and
 * for every library package, and writes Robolectric's test_config.properties.
 *
 * Arguments: basedir, folder of the main AARs, folder of all AARs (test scope included).
 */
public class PrepareAndroid {

    /**
     * App package, reported to Robolectric as the custom package and removed from the extra
     * packages handed to aapt.
     */
    static final String PACKAGE = "com.eltefen.englishtokannadtranslator";
    /**
     * Framework resource package given to aapt with -I as the base that resources link against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches an id element that is self-closing or empty, such as <id name="x"/> or <id
     * name="x"></id>; rewrite turns it into an item of type id.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a declared android: attribute with a format written after the name, capturing
     * everything up to the name so the format can be dropped.
     */
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    /**
     * Same as the pattern above but for a format written before the name; the name part is
     * captured and kept.
     */
    static final Pattern ANDROID_ATTR_FORMAT_FIRST =
            Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Names of dimens that rewrite turned into fractions. It is static, shared state that is never
     * cleared, and a TreeSet keeps its order stable.
     */
    static final Set<String> FRACTIONS = new TreeSet<>();
    /**
     * A dimen whose whole value is a number with a percent sign, optionally %p, such as 50% or
     * 12.5%p.
     */
    static final Pattern PERCENT_DIMEN =
            Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");
    /**
     * Finds the package attribute inside the opening manifest tag, even when the tag spans lines,
     * since [^>]* also matches line breaks.
     */
    static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest[^>]*\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path mainAars = base.resolve(args[1]);
        Path allAars = base.resolve(args[2]);
        // A fourth argument replaces the target folder and also turns off unpacking classes; the
        // jars are still copied.
        Path target = args.length > 3 ? Paths.get(args[3]).toAbsolutePath() : base.resolve("target");
        boolean unpackClasses = args.length <= 3;
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path jars = target.resolve("aar-jars");
        Path resRoot = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r");
        // Output of earlier runs is removed so that resources of a dropped AAR do not linger; the
        // class folders are not cleared.
        deleteTree(resRoot);
        deleteTree(gen);
        deleteTree(jars);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(jars.resolve("main"));
        Files.createDirectories(jars.resolve("test"));
        Files.createDirectories(gen);

        // An AAR counts as main only by file name: it is main when a file of the same name is in
        // the main folder.
        Set<String> mainNames = listAars(mainAars).stream().map(p -> p.getFileName().toString())
                .collect(Collectors.toCollection(TreeSet::new));
        Set<String> packages = new TreeSet<>();
        java.util.Map<String, String> aarPackage = new java.util.HashMap<>();
        List<Path> jarPackages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : listAars(allAars)) {
            // Used for folder and jar names; for example, core-1.0.aar gives core-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean main = mainNames.contains(aar.getFileName().toString());
            Path jarDir = jars.resolve(main ? "main" : "test");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                List<? extends ZipEntry> entries = java.util.Collections.list(zip.entries());
                for (ZipEntry e : entries) {
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // classes.jar becomes <name>.jar, and libs/foo.jar becomes <name>-foo.jar,
                        // because substring(5, length - 4) cuts off "libs/" and ".jar".
                        Path jar = jarDir.resolve(name + (n.equals("classes.jar") ? "" : "-" + n.substring(5, n.length() - 4)) + ".jar");
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
                        }
                        if (unpackClasses) {
                            unzipClasses(jar, main ? classes : testClasses);
                        }
                        // Only main jars are checked later for use of their R.
                        if (main) {
                            jarPackages.add(jar);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = MANIFEST_PACKAGE.matcher(manifest);
                        // A package is recorded only for main AARs, so test-only AARs add no R
                        // package.
                        if (m.find() && main) {
                            aarPackage.put(name, m.group(1));
                        }
                    } else if (n.startsWith("res/") && main) {
                        // Only main AAR resources are extracted, each AAR into its own tree
                        // aar-res/<name>/res.
                        Path out = resRoot.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // XML resources pass through rewrite; other files, such as images, are
                        // written unchanged.
                        if (n.endsWith(".xml")) {
                            data = rewrite(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        }
                        Files.write(out, data);
                        // Each res folder is recorded once, in first-seen order, which becomes the
                        // order of the -S arguments to aapt.
                        if (!resDirs.contains(resRoot.resolve(name).resolve("res"))) {
                            resDirs.add(resRoot.resolve(name).resolve("res"));
                        }
                    }
                }
            }
        }
        // R is made only for the library packages whose code uses their R
        for (Path jar : jarPackages) {
            for (java.util.Map.Entry<String, String> e : aarPackage.entrySet()) {
                // A jar is tied to an AAR when the jar's file name starts with that AAR's name,
                // which covers both <name>.jar and <name>-lib.jar.
                if (jar.getFileName().toString().startsWith(e.getKey()) && usesR(jar, e.getValue())) {
                    packages.add(e.getValue());
                }
            }
        }
        // The app's own package is left out of --extra-packages.
        packages.remove(PACKAGE);
        // a percentage dimen became a fraction: point its references at the fraction
        for (Path dir : resDirs) {
            try (Stream<Path> files = Files.walk(dir)) {
                // A reference is replaced only when followed by < or a quote, so renaming @dimen/w
                // leaves @dimen/w_large alone.
                for (Path f : files.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String xml = Files.readString(f);
                    String out = xml;
                    for (String name : FRACTIONS) {
                        out = out.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
                                .replace("@dimen/" + name + "\"", "@fraction/" + name + "\"");
                    }
                    // A file is written back only when something changed.
                    if (!out.equals(xml)) {
                        Files.writeString(f, out);
                    }
                }
            }
        }

        Path appRes = base.resolve("src/main/res");
        // ids.xml gets its own res folder, aar-res/_ids/res, so that it can be passed to aapt as a
        // separate -S folder.
        Path ids = resRoot.resolve("_ids/res/values/ids.xml");
        // Every @id/ name used in library or app resources is declared as an id item, so a
        // reference whose id is declared nowhere still has an entry.
        Set<String> refs = new TreeSet<>();
        for (Path dir : resDirs) {
            collectIdRefs(dir, refs);
        }
        if (Files.isDirectory(appRes)) {
            collectIdRefs(appRes, refs);
        }
        Files.createDirectories(ids.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : refs) {
            sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        Files.writeString(ids, sb.append("</resources>\n").toString());

        Path apk = target.resolve("resources.ap_");
        // -f overwrites existing output, -m makes package folders under -J, and --auto-add-overlay
        // lets later -S folders add new resources, not only override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK));
        // App resources are passed first; aapt gives earlier -S folders precedence over the
        // library folders that follow.
        if (Files.isDirectory(appRes)) {
            cmd.addAll(List.of("-S", appRes.toString()));
        }
        for (Path dir : resDirs) {
            cmd.addAll(List.of("-S", dir.toString()));
        }
        // This is aar-res/_ids/res.
        cmd.addAll(List.of("-S", ids.getParent().getParent().toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.addAll(List.of("-A", assets.toString()));
        }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // Packages are joined with colons, for example a.b:c.d, and aapt writes an R class for
        // each of them.
        if (!packages.isEmpty()) {
            cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        }
        // inheritIO sends aapt's output to the build log, and a non-zero exit stops the build with
        // an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }

        // Placed under test-classes so that it is on the test classpath, where Robolectric looks
        // up this file.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The assets path is written even when src/main/assets does not exist.
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    /**
     * Applies the rewrites in order: id tags to id items, format removal from android: attribute
     * declarations in either attribute order, then percent dimens to fraction items, recording
     * each name in FRACTIONS. For example, <dimen name="w">50%</dimen> becomes <item name="w"
     * type="fraction">50%</item> and adds w.
     */
    static String rewrite(String xml) {
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        xml = ANDROID_ATTR_FORMAT.matcher(xml).replaceAll("$1");
        xml = ANDROID_ATTR_FORMAT_FIRST.matcher(xml).replaceAll("<attr $1");
        Matcher m = PERCENT_DIMEN.matcher(xml);
        while (m.find()) {
            FRACTIONS.add(m.group(1));
        }
        xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"fraction\">$2</item>");
        return xml;
    }

    static void collectIdRefs(Path dir, Set<String> refs) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ID_REF.matcher(Files.readString(f));
                while (m.find()) {
                    refs.add(m.group(1));
                }
            }
        }
    }

    /**
     * Searches every .class entry for the bytes of the package's internal R prefix, for example
     * com.foo gives com/foo/R$, which a class holds when it names a nested R class such as
     * R$string. Returns true at the first hit.
     */
    static boolean usesR(Path jar, String pkg) throws IOException {
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.US_ASCII);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (!e.getName().endsWith(".class")) {
                    continue;
                }
                byte[] data = zip.getInputStream(e).readAllBytes();
                outer:
                for (int i = 0; i + needle.length <= data.length; i++) {
                    for (int j = 0; j < needle.length; j++) {
                        if (data[i + j] != needle[j]) {
                            continue outer;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A missing folder yields an empty list; sorting keeps the processing order stable between
        // runs.
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Extracts every file entry except the jar manifest into dest, overwriting existing files, so
     * a later jar replaces same-named classes from an earlier one.
     */
    static void unzipClasses(Path jar, Path dest) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ../x, are skipped.
                if (!out.startsWith(dest)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parents, since a folder must be
            // empty before it can be deleted.
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
