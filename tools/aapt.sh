#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK or Gradle here):
# unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# compile and test class paths, packs src/main/res with every AAR's res/ through Debian's aapt (v1)
# into target/resources.ap_, generates R for the library packages that have no R.java in src, and
# writes the test_config.properties through which Robolectric loads that apk and the manifest.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
app_r=com.weltetra.creationai
rm -rf "$t/aar/x" "$t/generated-sources/r" "$t/lstar"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" "$t/lstar/res/values"

# Classes: an AAR's classes.jar and libs/*.jar, unpacked into the output folder (test-only AARs
# into the test output); a module-info.class would make the folder a module, so it goes.
unpack_classes() { # aar-dir out-dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$2"; fi
  done
  rm -f "$2/module-info.class"
}
res_dirs=()
packages=()
for aar in "$t"/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  d=$t/aar/x/$n
  unzip -qo "$aar" -d "$d"
  if [ -f "$t/aar/main/$n.aar" ]; then
    unpack_classes "$d" "$t/classes"
    # Folders for API 30+ name framework resources newer than Debian's framework-res (API 29);
    # their default variants serve instead.
    rm -rf "$d"/res/*-v3[0-9]*
    if [ -d "$d/res" ]; then res_dirs+=("$d/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  else
    unpack_classes "$d" "$t/test-classes"
  fi
done

# aapt v1 reads no aapt2-only syntax: <id name=> becomes <item type="id">, macros are expanded in
# place, @id/ in a file also takes the id it names before its definition (@+id/), a fraction
# <dimen> is written as an <item>, and a framework attr that a styleable (constraintlayout) gives
# a format again is only named.
python3 - "${res_dirs[@]}" <<'EOF'
import glob, re, sys
files = [f for d in sys.argv[1:] for f in glob.glob(d + '/*/*.xml')]
macros = {}
for f in [f for f in files if '/values' in f]:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[name] = value.strip()
for f in files:
    s = open(f, encoding='utf-8').read()
    n = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', n)
    n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], n)
    if '/values' not in f:
        n = n.replace('"@id/', '"@+id/')
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', n)
    if n != s:
        open(f, 'w', encoding='utf-8').write(n)
EOF

# android:lStar (androidx.core 1.7+) is not in Debian's framework-res: a second base apk of package
# android declares it at its id in android-all.
cat > "$t/lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$t/lstar/res/values/lstar.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$t/lstar/AndroidManifest.xml" -S "$t/lstar/res" -I "$fw" -F "$t/lstar/lstar.apk" 2>&1 | { grep -v '^ResourceType W' || true; }

# R for the libraries, and for the packages that keep their R.java in src, to check it against them.
own=(com.weltetra.mylib com.lanvatec.fileselector)
extra=$(printf '%s\n' "${packages[@]}" "${own[@]}" | grep -v "^$app_r$" | sort -u | paste -sd:)
s_args=(-S "$base/src/main/res")
for d in "${res_dirs[@]}"; do s_args+=(-S "$d"); done
# (the second base apk makes aapt warn of entry counts; those lines are left out)
mkdir -p "$t/r-all"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" --custom-package "$app_r" --extra-packages "$extra" \
  "${s_args[@]}" -I "$fw" -I "$t/lstar/lstar.apk" \
  -J "$t/r-all" -F "$t/resources.ap_" 2>&1 | { grep -v '^ResourceType W' || true; }

# Every id that an R.java in src gives must be the one the apk holds.
python3 - "$base/src/main/java" "$t/r-all" <<'EOF'
import os, re, sys
src, gen = sys.argv[1:]
def entries(path):
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            out[(kind, m.group(1))] = int(m.group(2), 0)
    return out
bad = []
for root, _, names in os.walk(src):
    if 'R.java' in names:
        rel = os.path.relpath(os.path.join(root, 'R.java'), src)
        mine, theirs = entries(os.path.join(src, rel)), entries(os.path.join(gen, rel))
        bad += [f'    <public type="{k[0]}" name="{k[1]}" id="{v:#010x}"/>'
                for k, v in mine.items() if k in theirs and theirs[k] != v]
if bad:
    sys.exit('src/main/res/values/public.xml lacks, for the ids of the R.java files in src:\n'
             + '\n'.join(sorted(set(bad))))
EOF
(cd "$t/r-all" && find . -name R.java | while read -r r; do
  if [ ! -f "$base/src/main/java/$r" ]; then mkdir -p "$t/generated-sources/r/$(dirname "$r")"; cp "$r" "$t/generated-sources/r/$r"; fi
done)

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app_r
EOF
