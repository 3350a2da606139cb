/*
 * Prepares Android resources for a Maven build that uses aapt and a framework-res.apk instead of
 * Gradle. main unpacks each listed AAR, merges its jars into the class output, and patches its
 * values XML so aapt accepts it. It then runs aapt twice: the first run reveals which resources
 * exist, and the second compiles them with ids pinned to the committed R.java. The static attr
 * type fields drive mapId, which lets remapHexIds and the apk patchers renumber the attr type and
 * one other type in text and binary form. aapt clears the generated-sources tree on every call, so
 * anything read from pass 1 must be read before pass 2 starts.
 */
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a plain-Maven build (no Gradle, no SDK). Run by exec-maven-plugin with the
 * JDK source launcher:  java tools/AarRes.java ${project.basedir} ${project.build.directory}
 *
 * Inputs: target/aar-main.txt, target/aar-test.txt (ordered AAR lists written by dependency:build-classpath),
 * src/main/AndroidManifest.xml, src/main/res, src/main/assets, the committed src/main/java/<package>/R.java.
 * Does: unpack AARs (classes.jar + libs/*.jar into target/classes or target/test-classes), patch AAR
 * values for aapt 1, run aapt once to learn which resources exist, pin those of them that the committed
 * R.java names to its ids (public.xml), run aapt again (resources -> target/resources.ap_, library R
 * classes -> target/generated-sources/aapt), check the committed R.java against aapt's R, swap the attr
 * type id (aapt 1 forces attr = 0x01), write com/android/tools/test_config.properties for Robolectric.
 */
public class AarRes {
    /**
     * Both fields start equal, which makes mapId an identity. main changes committedAttrType only
     * when an attr is pinned, and the swap runs only when the two values then differ.
     */
    static int aaptAttrType = 1, committedAttrType = 1; // type ids swapped after aapt (aapt 1 aborts unless attr is type 0x01)

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path framework = Paths.get(System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path gen = target.resolve("generated-sources/aapt"), apk = target.resolve("resources.ap_");
        String appPkg = manifestPackage(manifest);

        // Main AARs keep their listed order, and test-only AARs are appended after them. An AAR in
        // both lists is unpacked once, into target/classes.
        List<Path> mainAars = readList(target.resolve("aar-main.txt"));
        List<Path> allAars = new ArrayList<>(mainAars);
        for (Path p : readList(target.resolve("aar-test.txt"))) if (!allAars.contains(p)) allAars.add(p);

        Set<String> fwAttrs = frameworkAttrs(framework);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString()));
        List<String> extraPkgs = new ArrayList<>();

        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        List<String> resDirs = new ArrayList<>(List.of("-S", appRes.toString())); // first -S wins; libraries follow in dependency order

        for (Path aar : allAars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            deleteTree(dir);
            unzip(aar, dir);
            // Jars are copied with REPLACE_EXISTING, so a class path present in two AARs ends up
            // with the copy from the later one.
            Path out = mainAars.contains(aar) ? classes : testClasses;
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path j : jars) if (Files.exists(j)) unzip(j, out);
            Path res = dir.resolve("res");
            // Resource dirs that hold only empty directories are left out of the -S list.
            if (Files.isDirectory(res) && hasFiles(res)) {
                patchValues(res, fwAttrs);
                resDirs.addAll(List.of("-S", res.toString()));
            }
            Path rtxt = dir.resolve("R.txt");
            // Only AARs with a non-empty R.txt get a library R class. The package name for it
            // comes from that AAR's own manifest.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) extraPkgs.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        if (!extraPkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPkgs)));

        // pass 1: which resources exist; the committed R.java's ids are pinned for those of them
        Path appRPath = Paths.get(appPkg.replace('.', '/'), "R.java");
        Map<String, String> committed = parseR(Files.readString(base.resolve("src/main/java").resolve(appRPath)));
        Path pubRes = target.resolve("aapt-public/values");
        deleteTree(pubRes.getParent());
        // Pass 1 has no -F, so aapt only writes R sources. Their ids follow aapt's own numbering
        // and serve only to test membership.
        aapt(cmd, resDirs, gen);
        Map<String, String> present = parseR(Files.readString(gen.resolve(appRPath)));
        StringBuilder pub = new StringBuilder("<resources>\n"), ids = new StringBuilder("<resources>\n");
        for (Map.Entry<String, String> e : committed.entrySet()) {
            String[] typeAndName = e.getKey().split("\\.");
            // Styleable entries are arrays and are skipped here. Fields with no matching resource
            // are also skipped, because declaring a public id for a missing resource would make
            // aapt fail.
            if (typeAndName[0].equals("styleable") || !present.containsKey(e.getKey())) continue;
            int id = Integer.parseInt(e.getValue());
            // The type byte of any attr id becomes the swap partner. For example, a committed attr
            // of 0x7f040002 sets committedAttrType to 4.
            if (typeAndName[0].equals("attr")) committedAttrType = (id >>> 16) & 0xff;
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", typeAndName[0], typeAndName[1], id));
            if (typeAndName[0].equals("id")) ids.append("  <item type=\"id\" name=\"").append(typeAndName[1]).append("\"/>\n");
        }
        Files.createDirectories(pubRes);
        // With aaptAttrType 1 and committedAttrType 4, the committed attr 0x7f040002 is written as
        // 0x7f010002, and a committed 0x7f010000 of another type is written as 0x7f040000. This
        // satisfies aapt's attr=0x01 rule until the apk is swapped back.
        Files.writeString(pubRes.resolve("public.xml"), remapHexIds(pub.append("</resources>\n").toString()));
        Files.writeString(pubRes.resolve("ids.xml"), ids.append("</resources>\n"));
        // The directory is inserted at index 0 so its public.xml and ids.xml take precedence over
        // every other -S directory.
        resDirs.addAll(0, List.of("-S", pubRes.getParent().toString()));

        // pass 2: resources with the pinned ids; aapt's own R for the app package is compared with the committed one, then dropped
        cmd.addAll(List.of("-F", apk.toString()));
        aapt(cmd, resDirs, gen);
        Path genAppR = gen.resolve(appRPath);
        // aapt's R is mapped into committed numbering before the comparison. Both sides are
        // decimal strings after parseR, so a text comparison is enough.
        checkR(committed, parseR(remapHexIds(Files.readString(genAppR))));
        // Only the committed R.java should be compiled for the app package. The library R files
        // stay, with their ids remapped so they match the swapped apk.
        Files.delete(genAppR);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()))
                Files.writeString(r, remapHexIds(Files.readString(r)));
        }
        // Runs after pass 2 has written the apk, so resources.arsc and the binary XML inside it
        // use the committed attr type too.
        if (aaptAttrType != committedAttrType) swapTypesInApk(apk);

        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        String mergedAssets = Files.isDirectory(assets) ? "\nandroid_merged_assets=" + assets : "";
        Files.createDirectories(cfg.getParent());
        // Manifest and asset paths point into src/main directly, because no merge step produces
        // other copies.
        Files.writeString(cfg, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + manifest
                + "\nandroid_custom_package=" + appPkg + mergedAssets + "\n");
        System.out.printf("AarRes: %d AARs, attr type 0x%02x, resources -> %s%n", allAars.size(), committedAttrType, apk);
    }

    static void aapt(List<String> cmd, List<String> resDirs, Path gen) throws Exception {
        // Every run starts from an empty gen directory, so stale R files from a previous run or
        // pass cannot survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> all = new ArrayList<>(cmd);
        all.addAll(resDirs);
        Process p = new ProcessBuilder(all).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", all));
    }

    // ---------- resource id swap (attr 0x01 <-> committed attr type) ----------
    static int mapId(int id) {
        // Only app-package ids, with top byte 0x7f, are touched. Framework ids such as 0x0101xxxx
        // pass through unchanged.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        // The two type bytes trade places and every other type stays the same. With types 1 and 4,
        // 0x7f010005 becomes 0x7f040005, 0x7f040002 becomes 0x7f010002, and 0x7f020003 is
        // unchanged.
        int nt = t == aaptAttrType ? committedAttrType : t == committedAttrType ? aaptAttrType : t;
        return (id & 0xff00ffff) | (nt << 16);
    }

    static String remapHexIds(String s) {
        Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", mapId((int) Long.parseLong(m.group().substring(2), 16))));
        return m.appendTail(sb).toString();
    }

    static void remapValue(ByteBuffer b, int v) { // Res_value: size u16, res0 u8, dataType u8, data u32
        int dt = b.get(v + 3) & 0xff;
        // Only values of these four data types get their data word passed through mapId. Every
        // other value is left as it is.
        if (dt == 1 || dt == 2 || dt == 7 || dt == 8) b.putInt(v + 4, mapId(b.getInt(v + 4)));
    }

    static void swapTypesInApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) patchArsc(b);
                else if (data.length > 8 && b.getShort(0) == 0x0003) patchXml(b);
                ZipEntry ne = new ZipEntry(e.getName());
                ne.setMethod(e.getMethod());
                // ZipOutputStream needs the size, compressed size and CRC before a STORED entry is
                // written. Deflated entries get them computed on write.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    ne.setSize(data.length);
                    ne.setCompressedSize(data.length);
                    ne.setCrc(crc.getValue());
                }
                out.putNextEntry(ne);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void patchArsc(ByteBuffer b) {
        // Walks the top-level chunks, starting after the table header (size at offset 2) and
        // ending at the total size (offset 4). Each step advances by the chunk's own size field.
        for (int p = b.getShort(2); p < b.getInt(4); p += b.getInt(p + 4))
            if (b.getShort(p) == 0x0200) patchPackage(b, p);
    }

    static void patchPackage(ByteBuffer b, int pkg) {
        int typeStrings = pkg + b.getInt(pkg + 268);
        int offs = typeStrings + b.getShort(typeStrings + 2); // string offsets follow the pool header
        // Type ids are 1-based indexes into the type string pool, hence the minus one. Swapping
        // the two offsets makes the type names follow their swapped ids.
        int a = b.getInt(offs + 4 * (aaptAttrType - 1)), c = b.getInt(offs + 4 * (committedAttrType - 1));
        b.putInt(offs + 4 * (aaptAttrType - 1), c);
        b.putInt(offs + 4 * (committedAttrType - 1), a);
        // The pool's string order no longer matches its offsets, so the sorted flag is cleared to
        // stop readers relying on it.
        b.putInt(typeStrings + 16, b.getInt(typeStrings + 16) & ~1); // clear SORTED flag
        int end = pkg + b.getInt(pkg + 4);
        for (int ch = pkg + b.getShort(pkg + 2); ch < end; ch += b.getInt(ch + 4)) {
            int type = b.getShort(ch);
            if (type != 0x0201 && type != 0x0202) continue;
            // The chunk's type id byte is rebuilt as a full 0x7f id, mapped, and its type byte
            // written back. For example, 1 becomes 4 when committedAttrType is 4.
            b.put(ch + 8, (byte) (mapId(0x7f000000 | (b.get(ch + 8) & 0xff) << 16) >>> 16));
            if (type != 0x0201) continue;
            if ((b.get(ch + 9) & 1) != 0) throw new IllegalStateException("sparse type chunk not supported");
            int hs = b.getShort(ch + 2), count = b.getInt(ch + 12), entries = ch + b.getInt(ch + 16);
            for (int i = 0; i < count; i++) {
                int off = b.getInt(ch + hs + 4 * i);
                // -1 marks an index with no entry in this configuration.
                if (off == -1) continue;
                int e = entries + off, esize = b.getShort(e);
                // When the entry's flag bit 0 is clear, a single value follows the entry header.
                // When it is set, a parent id, a count and 12-byte key/value pairs follow.
                if ((b.getShort(e + 2) & 1) == 0) { remapValue(b, e + esize); continue; }
                b.putInt(e + 8, mapId(b.getInt(e + 8))); // parent
                int n = b.getInt(e + 12), last = Integer.MIN_VALUE;
                for (int j = 0, m = e + esize; j < n; j++, m += 12) {
                    int key = mapId(b.getInt(m));
                    b.putInt(m, key);
                    remapValue(b, m + 4);
                    // Bag keys must stay in ascending unsigned order. Renumbering types can break
                    // that order, and the code stops rather than re-sorting the pairs.
                    if (Integer.compareUnsigned(key, last) < 0 && last != Integer.MIN_VALUE)
                        throw new IllegalStateException("bag keys no longer sorted");
                    last = key;
                }
            }
        }
    }

    static void patchXml(ByteBuffer b) {
        for (int p = b.getShort(2); p < b.getInt(4); p += b.getInt(p + 4)) {
            int type = b.getShort(p), hs = b.getShort(p + 2), size = b.getInt(p + 4);
            if (type == 0x0180) {
                // Every 32-bit word in this chunk body is a resource id, so each is mapped in
                // place.
                for (int i = p + hs; i < p + size; i += 4) b.putInt(i, mapId(b.getInt(i)));
            } else if (type == 0x0102) {
                int ext = p + hs, start = b.getShort(ext + 8), asz = b.getShort(ext + 10), n = b.getShort(ext + 12);
                // Attributes start at the extension's start offset and are spaced by its size
                // field. Each attribute's typed value sits 12 bytes into the attribute.
                for (int i = 0; i < n; i++) remapValue(b, ext + start + i * asz + 12);
            } else if (type == 0x0104) {
                remapValue(b, p + hs + 4);
            }
        }
    }

    // ---------- committed R.java vs aapt's R ----------
    static Map<String, String> parseR(String src) {
        Map<String, String> r = new TreeMap<>();
        // Comments are stripped first so that commented-out fields are not read. Each field is
        // keyed by the last class name seen, so field icon in class drawable becomes
        // drawable.icon.
        Matcher m = Pattern.compile("class\\s+(\\w+)|int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);").matcher(src.replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", ""));
        String cls = "";
        while (m.find()) {
            if (m.group(1) != null) { cls = m.group(1); continue; }
            // Literals are turned into decimal, so 0x7f020000 becomes 2130837504. An R.x element
            // is looked up among the fields parsed before it, and array elements are joined with
            // commas.
            String v = Arrays.stream(m.group(4).replaceAll("[{}\\s]", "").split(",")).filter(x -> !x.isEmpty())
                    .map(x -> x.startsWith("R.") ? r.get(x.substring(2)) : Long.toString(Long.decode(x))).collect(Collectors.joining(","));
            r.put(cls + "." + m.group(3), v);
        }
        return r;
    }

    static void checkR(Map<String, String> committed, Map<String, String> aapt) {
        List<String> bad = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        committed.forEach((k, v) -> {
            // A committed field with no aapt counterpart is only reported. A field whose value
            // differs fails the build.
            if (!aapt.containsKey(k)) missing.add(k);
            else if (!v.equals(aapt.get(k))) bad.add(k + ": committed " + v + ", aapt " + aapt.get(k));
        });
        if (!bad.isEmpty()) throw new IllegalStateException("R.java disagrees with resources:\n  " + String.join("\n  ", bad));
        System.out.println("AarRes: committed R.java matches aapt for " + (committed.size() - missing.size())
                + " fields; no resource for " + missing.size() + " (" + String.join(" ", missing) + ")");
    }

    // ---------- AAR res patches for aapt 1 ----------
    static void patchValues(Path res, Set<String> fwAttrs) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files directly inside a values* directory are rewritten.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        Pattern unknown = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>|\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>");
        for (Path f : files) {
            String s = Files.readString(f), original = s;
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");   // aapt2-only short form
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\""); // no format on android: refs
            Matcher m = unknown.matcher(s);  // drop android: attrs newer than framework-res.apk (e.g. lStar, API 31)
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String a = m.group(1) != null ? m.group(1) : m.group(2);
                // Names known to the framework keep their exact text, which quoteReplacement
                // protects from $ and backslash handling. An unknown name is removed together with
                // its leading whitespace.
                m.appendReplacement(sb, fwAttrs.contains(a) ? Matcher.quoteReplacement(m.group()) : "");
            }
            s = m.appendTail(sb).toString();
            // Unchanged files are not rewritten.
            if (!s.equals(original)) Files.writeString(f, s);
        }
    }

    static Set<String> frameworkAttrs(Path framework) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> r = new HashSet<>();
        // The whole output is read before waitFor, so the process cannot block on a full pipe.
        // stderr is merged into it.
        Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) r.add(m.group(1));
        // A non-zero exit or an empty attr set both mean the framework apk could not be dumped.
        if (p.waitFor() != 0 || r.isEmpty()) throw new IllegalStateException("cannot read " + framework + " (apt-get install aapt android-framework-res)");
        return r;
    }

    // ---------- small helpers ----------
    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute found anywhere in the manifest.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static List<Path> readList(Path f) throws IOException {
        // A missing list file counts as no AARs. Entries are split on the platform path separator,
        // as in a classpath string.
        if (!Files.exists(f)) return new ArrayList<>();
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator)).filter(s -> !s.isEmpty())
                .map(Paths::get).collect(Collectors.toList());
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class")) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is refused before
                // anything is written.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent, so each directory is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
