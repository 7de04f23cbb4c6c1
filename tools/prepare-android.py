#!/usr/bin/env python3
"""Build step that the Android Gradle plugin would do: unpacks the AARs, makes R and the binary
resources with Debian's aapt, and builds the audio stand-in library.

Run by Maven (exec-maven-plugin) from the project's root, after dependency:copy-dependencies has
put the AARs in target/aars.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target = "target"
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
os.makedirs(classes, exist_ok=True)
shutil.rmtree(aar_res, ignore_errors=True)


# android: attributes newer than the framework-res.apk that aapt links against.
NEWER_ATTRS = {"android:lStar"}


def fix_values(text):
    # aapt v1 knows neither <id name=".."/> nor a format on an android: attr in a declare-styleable.
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)

    def styleable(m):
        body, seen = m.group(0), set()

        def attr(a):
            tag = a.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name in seen:
                return ""
            seen.add(name)
            if name in NEWER_ATTRS:
                return ""
            if name.startswith("android:"):
                tag = re.sub(r'\s+format="[^"]*"', "", tag)
            return tag
        return re.sub(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>", attr, body, flags=re.S)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with z.open(entry) as jar, zipfile.ZipFile(jar) as j:
                    for member in j.namelist():
                        if not member.endswith("/") and not member.startswith("META-INF/versions/"):
                            j.extract(member, classes)
        manifest = z.read("AndroidManifest.xml").decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if res:
            out = os.path.join(aar_res, name)
            for e in res:
                z.extract(e, out)
            res_dirs.append(os.path.join(out, "res"))
        if rtxt.strip():
            packages.append(package)

for path in glob.glob(os.path.join(aar_res, "*", "res", "**", "*.xml"), recursive=True):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if "/values" in path:
        text = fix_values(text)
    elif "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
       "-I", framework, "-S", "src/main/res"]
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
cmd += ["-J", gen, "--extra-packages", ":".join(sorted(set(packages))), "-F", os.path.join(target, "app.ap_")]
subprocess.run(cmd, check=True)

# aapt v1 has no navigation resource type: the graphs live in res/xml, and R.navigation repeats
# their ids so that the code's R.navigation references stay as written.
r_java = os.path.join(gen, "com", "syvitro", "jamzone", "R.java")
with open(r_java, encoding="utf-8") as f:
    text = f.read()
xml_ids = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
fields = re.findall(r"public static final int (\w+_nav_graph)=(0x[0-9a-f]+);", xml_ids.group(1)) if xml_ids else []
nav = "    public static final class navigation {\n" + "".join(
    f"        public static final int {n}={v};\n" for n, v in fields) + "    }\n"
text = text.replace("public final class R {\n", "public final class R {\n" + nav, 1)
with open(r_java, "w", encoding="utf-8") as f:
    f.write(text)

# Robolectric's binary resource mode reads these keys from the test class path.
config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
            f"android_resource_apk={os.path.abspath(os.path.join(target, 'app.ap_'))}\n"
            "android_custom_package=com.syvitro.jamzone\n")

os.makedirs(os.path.join(target, "run"), exist_ok=True)
if os.path.exists("stubs/native/build.sh"):
    subprocess.run(["bash", "stubs/native/build.sh", os.path.join(target, "native")], check=True)
