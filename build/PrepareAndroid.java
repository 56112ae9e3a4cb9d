/*
 * Prepares the Android build inputs and runs from the command line with a base directory and a
 * target directory. First it unpacks every runtime AAR, putting its classes in target/classes, and
 * every test-only AAR, putting its classes in target/test-classes. Next it rebuilds one merged
 * assets folder from the app's assets and the runtime libraries' assets. It then runs aapt once
 * over the app's resources and the runtime libraries' resources, which produces R.java sources and
 * a resource package. Last it writes a properties file that points the tests at the manifest, the
 * resource package and the app package. The order matters, because aapt reads the unpacked
 * resource folders and the merged assets folder.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven before compiling (no Gradle here): unpacks the AARs that
 * maven-dependency-plugin copied, puts their classes on the class path, links the app's and the
 * libraries' resources with Debian's aapt into R.java files and a resource package, and writes
 * Robolectric's test config. Usage: java build/PrepareAndroid.java basedir targetdir
 */
public class PrepareAndroid {
    /**
     * aapt links against this file through -I, so references to android: resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Copied over a bundled x86/ffmpeg asset when a library ships one.
     */
    static final String DEVICE_FFMPEG = "/usr/bin/ffmpeg";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base and args[1] is the build target directory; fewer arguments
        // throw before any work is done.
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path unpacked = target.resolve("aar-unpacked");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // The list is sorted by path, so the order of the -S overlays and of the asset copies is
        // the same on every run.
        List<Path> runtimeAars = list(target.resolve("aars"));
        // A test AAR with the same file name as a runtime AAR is skipped, so its classes are not
        // unpacked a second time into test-classes.
        Set<String> runtimeNames = runtimeAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> libraries = new ArrayList<>();
        // A LinkedHashSet keeps packages in first-seen order and drops duplicates, so each package
        // gets one R class.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : runtimeAars) {
            libraries.add(unpack(aar, unpacked, classes));
        }
        for (Path aar : list(target.resolve("test-aars"))) {
            if (!runtimeNames.contains(aar.getFileName().toString())) {
                // The returned folder is dropped, so a test-only AAR adds classes but no
                // resources, assets or packages.
                unpack(aar, unpacked, testClasses);
            }
        }

        Path assets = target.resolve("merged-assets");
        // The folder is deleted and rebuilt on each run, so assets removed from the sources do not
        // stay behind.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // -m creates package folders under -J, -f overwrites existing output, and
        // --auto-add-overlay lets later -S folders add resources that the app's res folder lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        for (Path library : libraries) {
            String manifest = Files.readString(library.resolve("AndroidManifest.xml"));
            // Only the first package attribute in the manifest counts; a library without one still
            // has its res folder linked.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find()) {
                packages.add(m.group(1));
            }
            if (Files.isDirectory(library.resolve("res"))) {
                command.add("-S");
                command.add(library.resolve("res").toString());
            }
            // Library assets are copied after the app's with REPLACE_EXISTING, so a library file
            // at the same path overwrites the app's file.
            copyTree(library.resolve("assets"), assets);
        }
        // The device's ffmpeg: FFmpegAndroid installs its x86 asset as the app's binary, and on
        // this host that binary is Debian's ffmpeg.
        Path x86 = assets.resolve("x86/ffmpeg");
        // The copy happens only when some library supplied an x86/ffmpeg asset.
        if (Files.exists(x86)) {
            Files.copy(Path.of(DEVICE_FFMPEG), x86, StandardCopyOption.REPLACE_EXISTING);
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        // --extra-packages makes aapt also write an R.java for each library package, with the
        // names joined by ':'.
        command.addAll(List.of("-A", assets.toString(), "-J", rDir.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO shows aapt's output in the build log, and a nonzero exit stops the build
        // before the config file is written.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The file goes on the test class path under com/android/tools, where Robolectric looks
        // for it.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.jalvomex.video.editor\n");
    }

    /**
     * A missing folder gives an empty list, so a build without test AARs still works.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Unzips an AAR once, extracts its class jars into classDir and makes its resources link. */
    static Path unpack(Path aar, Path unpacked, Path classDir) throws IOException {
        // The folder name is the file name without .aar, so lib-1.0.aar unpacks into
        // aar-unpacked/lib-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = unpacked.resolve(name);
        Path done = dir.resolve(".done");
        // The .done marker is written last, so a run cut short leaves no marker and the next run
        // redoes the unpack. When the marker exists, nothing is extracted into classDir on this
        // run.
        if (Files.exists(done)) {
            return dir;
        }
        deleteTree(dir);
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        // Jars under libs/ are unpacked into the same folder after classes.jar, so a class file
        // with the same name overwrites the earlier one.
        jars.addAll(list(dir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            unzip(jar, classDir);
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path file : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(file);
                    // Files in values* folders get fixValues. Other XML files have "@id/x" turned
                    // into "@+id/x", so aapt creates any id that no values file declares.
                    String fixed = file.getParent().getFileName().toString().startsWith("values")
                            ? fixValues(text) : text.replace("\"@id/", "\"@+id/");
                    // The file is written only when its text changed.
                    if (!fixed.equals(text)) {
                        Files.writeString(file, fixed);
                    }
                }
            }
        }
        Files.writeString(done, "");
        return dir;
    }

    /**
     * Unlike list(Path), this does not sort, so the jar order follows Files.list.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).collect(Collectors.toList());
        }
    }

    /** The three rewrites that aapt v1 needs to accept newer library resources. */
    static String fixValues(String text) {
        // For example, <id name="a"/> becomes <item type="id" name="a"/>.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // (?s) lets the match span lines, and the reluctant .*? stops at the first closing tag, so
        // each styleable block is handled on its own.
        Matcher block = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (block.find()) {
            // quoteReplacement keeps any $ or \ in the XML from being read as group references.
            block.appendReplacement(out, Matcher.quoteReplacement(fixStyleable(block.group())));
        }
        block.appendTail(out);
        return out.toString();
    }

    static String fixStyleable(String styleable) {
        // Matches a self-closing attr tag, or an attr tag with a body up to its first </attr>;
        // group 1 is the name.
        Pattern attr = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");
        Matcher m = attr.matcher(styleable);
        Set<String> seen = new LinkedHashSet<>();
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String whole = m.group();
            // Within one styleable, only the first attr of each name is kept and later ones are
            // removed. An android: attr keeps its tag but loses its first format attribute.
            if (!seen.add(m.group(1))) {
                whole = "";
            } else if (m.group(1).startsWith("android:")) {
                whole = whole.replaceFirst("\\s+format=\"[^\"]*\"", "");
            }
            m.appendReplacement(out, Matcher.quoteReplacement(whole));
        }
        m.appendTail(out);
        return out.toString();
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                // An entry whose normalized path leaves the target folder, such as ../x, is
                // skipped. Directory entries are skipped too, because createDirectories makes the
                // parent folders.
                Path out = into.resolve(entry.getName()).normalize();
                if (!out.startsWith(into) || entry.isDirectory()) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(p).toString());
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each folder is empty by
            // the time it is deleted.
            for (Path p : s.sorted(java.util.Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
