#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Android Gradle plugin here).

Unpacks the library AARs that maven-dependency-plugin copied (classes onto the class path,
res for aapt), adapts library resources that Debian's aapt (API 29) cannot read, compiles the
app's and the libraries' resources with aapt into R.java and a resource apk, writes each
library's R class with the ids aapt assigned, and writes Robolectric's test_config.properties.
Usage: android_resources.py BUILD_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.lorrevio.lorrevio"
build = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(root, "src/main/AndroidManifest.xml")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))


def macros(res_dir):
    found = {}
    for f in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        found.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
    return found


def fix_res(res_dir, known, macro):
    """Rewrites what aapt1 rejects: API 30+ folders, <macro> (expanded), unknown android:
    attributes, format= on android: attrs in declare-styleable, <id>, fraction dimens."""
    for d in glob.glob(os.path.join(res_dir, "*")):
        m = re.search(r"-v(\d+)", os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    unknown = lambda n: n not in known
    for f in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", s, flags=re.S)
        for _ in range(3):
            t = re.sub(r"@macro/(\w+)", lambda m: macro.get(m.group(1), m.group(0)).strip(), t)
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), t)
        t = re.sub(r'<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                   lambda m: "" if unknown(m.group(1)) else m.group(0), t, flags=re.S)
        t = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                   lambda m: "" if unknown(m.group(1)) else re.sub(r'\s+format="[^"]*"', "", m.group(0)), t, flags=re.S)
        t = re.sub(r'<id name=', '<item type="id" name=', t)
        if "/layout" in f:
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'<dimen name="(\w+)">([-\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def unpack(aar, classes_dir, lib_root):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for inner in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            jar = os.path.join(build, "tmp.jar")
            with open(jar, "wb") as o:
                o.write(z.read(inner))
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes_dir, [n for n in j.namelist() if not re.search(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n)])
        if lib_root is None or not any(n.startswith("res/") for n in names) and "R.txt" not in names:
            return None
        out = os.path.join(lib_root, name)
        z.extractall(out, [n for n in names if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml")])
        return out


def main():
    stamp = os.path.join(build, "aars", "unpacked")
    libs_dir = os.path.join(build, "lib-res")
    if not os.path.exists(stamp):
        shutil.rmtree(libs_dir, ignore_errors=True)
        known = framework_attrs()
        res = [l for l in (unpack(a, os.path.join(build, "classes"), libs_dir)
                           for a in sorted(glob.glob(os.path.join(build, "aars/main/*.aar")))) if l]
        res = [os.path.join(l, "res") for l in res if os.path.isdir(os.path.join(l, "res"))]
        macro = {}
        for r in res:
            macro.update(macros(r))
        for r in res:
            fix_res(r, known, macro)
        for aar in sorted(glob.glob(os.path.join(build, "aars/test/*.aar"))):
            unpack(aar, os.path.join(build, "test-classes"), None)
        open(stamp, "w").close()
    libs = sorted(d for d in glob.glob(os.path.join(libs_dir, "*")) if os.path.exists(os.path.join(d, "R.txt")))
    packages = {}
    for lib in libs:
        m = re.search(r'package="([\w.]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read())
        if m and m.group(1) != APP_PACKAGE:
            packages.setdefault(m.group(1), []).append(lib)
    gen = os.path.join(build, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(build, "resources.ap_"),
           "--output-text-symbols", build, "--custom-package", APP_PACKAGE]
    for d in [os.path.join(root, "src/main/res")] + [os.path.join(l, "res") for l in libs]:
        if os.path.isdir(d):
            cmd += ["-S", d]
    # Robolectric reads assets from this apk, so the app's assets and the databases built from
    # src/main/sql are packaged into it too.
    subprocess.run(["bash", os.path.join(root, "src/main/sql/make-databases.sh"), os.path.join(build, "assets")], check=True)
    cmd += ["-A", os.path.join(root, "src/main/assets"), "-A", os.path.join(build, "assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    ids = {}
    for line in open(os.path.join(build, "R.txt")):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)
    for pkg, pkg_libs in packages.items():
        fields = {}
        for lib in pkg_libs:
            for line in open(os.path.join(lib, "R.txt")):
                parts = line.rstrip("\n").split(" ", 3)
                if len(parts) == 4:
                    kind, typ, name, value = parts
                    fields.setdefault(typ, {})[name] = ids.get((typ, name), (kind, value))
        body = []
        for typ, entries in sorted(fields.items()):
            decl = "\n".join(f"    public static final {k} {n} = {v if k == 'int' else 'new int[]' + v};"
                             for n, (k, v) in sorted(entries.items()))
            body.append(f"  public static final class {typ} {{\n{decl}\n  }}")
        path = os.path.join(gen, pkg.replace(".", "/"))
        os.makedirs(path, exist_ok=True)
        with open(os.path.join(path, "R.java"), "w") as o:
            o.write(f"package {pkg};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")
    conf = os.path.join(build, "robolectric-config/com/android/tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as o:
        o.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={build}/resources.ap_\n"
                f"android_merged_assets={build}/assets\nandroid_custom_package={APP_PACKAGE}\n")


main()
