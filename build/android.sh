#!/bin/bash
# Android build steps Maven cannot do, run by exec-maven-plugin in generate-sources (after
# maven-dependency-plugin has copied every AAR file to target/aar/main (compile+runtime) and target/aar/all).
#  1. stage the chosen packages of src/main/java into target/subset-src (the only main source root)
#  2. put each AAR's classes.jar and libs/*.jar on the class paths (unzipped into target/classes,
#     test-only AARs into target/test-classes)
#  3. aapt: one merged resource table of app + AAR res/ -> target/android/resources.ap_ and the R classes
#     (the app's R final, each library's R non-final, same ids)
#  4. com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: build/android.sh <project basedir> <build dir> <android-all jar> [extra package list]
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=${2:-$BASE/target}
ANDROID_ALL=$3
EXTRA=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
A=$T/android
# every build starts from empty class directories: kotlinc recompiles everything anyway, and stale
# Dagger output in target/classes would stop dagger-compiler from regenerating it
rm -rf "$T/classes" "$T/test-classes" "$T/generated-sources/dagger" "$T/generated-sources/annotations" \
       "$T/maven-status/maven-compiler-plugin"
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1. source subset -------------------------------------------------------------------------
rm -rf "$T/subset-src"; mkdir -p "$T/subset-src"
sed 's/#.*//; s/[[:space:]]*$//' "$BASE/build/left-out.txt" | grep -v '^$' > "$A/left-out.txt" || true
n=0
while IFS= read -r line || [ -n "$line" ]; do
  pkg=$(printf '%s' "${line%%#*}" | tr -d '[:space:]'); [ -z "$pkg" ] && continue
  case "$pkg" in   # a single file (path from the repo root), e.g. one binding class of a shared package
    *.kt|*.java) [ -f "$BASE/$pkg" ] || { echo "compile-packages.txt: no file $pkg" >&2; exit 1; }
      rel=$(dirname "${pkg#src/main/java/}"); mkdir -p "$T/subset-src/$rel"
      [ -e "$T/subset-src/$rel/$(basename "$pkg")" ] || { cp -p "$BASE/$pkg" "$T/subset-src/$rel/"; n=$((n+1)); }
      continue;;
  esac
  rel=${pkg//.//}
  src=$BASE/src/main/java/$rel
  [ -d "$src" ] || { echo "compile-packages.txt: no directory $src" >&2; exit 1; }
  mkdir -p "$T/subset-src/$rel"
  for f in "$src"/*.kt "$src"/*.java; do
    [ -f "$f" ] || continue
    # single files that stay out of the build, each with its reason (build/left-out.txt, README)
    grep -qxF "src/main/java/$rel/$(basename "$f")" "$A/left-out.txt" && continue
    ln -f "$f" "$T/subset-src/$rel/" 2>/dev/null || cp -p "$f" "$T/subset-src/$rel/"
    n=$((n+1))
  done
done < <(cat "$BASE/build/compile-packages.txt"; [ -n "$EXTRA" ] && cat "$EXTRA"; true)
# stand-ins for outside code that no registry serves (see README): every file under stubs/android
if [ -d "$BASE/stubs/android" ]; then
  (cd "$BASE/stubs/android" && find . -name '*.kt' -o -name '*.java') | while read -r f; do
    mkdir -p "$T/subset-src/$(dirname "$f")"; cp -p "$BASE/stubs/android/$f" "$T/subset-src/$f"; done
  n=$((n + $(find "$BASE/stubs/android" -name '*.kt' -o -name '*.java' | wc -l)))
fi
echo "android.sh: staged $n source files"
# the component, the contracts and the binding modules name only the staged parts (build/tools/stage-di.py)
python3 "$BASE/build/tools/stage-di.py" "$T/subset-src" "$BASE/src/main/java"
python3 "$BASE/build/tools/stage-binding.py" "$T/subset-src" "$BASE/src/main/java"
# tests: a test package is staged when its package is compiled, or when it has no main sources (test-only)
rm -rf "$T/subset-test"; mkdir -p "$T/subset-test"
if [ -d "$BASE/src/test/java" ]; then
  (cd "$BASE/src/test/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||; s|/[^/]*$||' | sort -u) | while read -r rel; do
    if [ -n "$(find "$T/subset-src/$rel" -maxdepth 1 -type f 2>/dev/null | head -1)" ] || [ -z "$(find "$BASE/src/main/java/$rel" -maxdepth 1 -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | head -1)" ]; then
      mkdir -p "$T/subset-test/$rel"; cp -p "$BASE/src/test/java/$rel"/*.kt "$BASE/src/test/java/$rel"/*.java "$T/subset-test/$rel/" 2>/dev/null || true
    fi
  done
fi
# the backend stand-in (stubs/backend, see README) runs beside the app in tests and in the start command
if [ -d "$BASE/stubs/backend/java" ]; then cp -rp "$BASE/stubs/backend/java/." "$T/subset-test/"; fi
echo "android.sh: staged $(find "$T/subset-test" -type f | wc -l) test files"

# ---- 2. AAR classes ---------------------------------------------------------------------------
unzip_jar() {   # jar, destination, tag: classes; *.kotlin_module renamed so that modules never collide
  local jar=$1 dest=$2 tag=$3 m
  unzip -qo "$jar" -d "$dest"
  for m in $(unzip -Z1 "$jar" | grep '^META-INF/[^/]*\.kotlin_module$' || true); do
    mv -f "$dest/$m" "$dest/META-INF/$tag-${m#META-INF/}"
  done
  rm -f "$dest/module-info.class"
}
aar_classes() {  # aar dir, destination
  local d=$1 dest=$2 tag j
  tag=$(basename "$d")
  if [ -f "$d/classes.jar" ]; then unzip_jar "$d/classes.jar" "$dest" "$tag"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip_jar "$j" "$dest" "$tag-$(basename "$j" .jar)"; fi
  done
}
explode() {  # aar file -> target/aar/exploded/<groupId.artifactId-version>
  local f=$1 d=$T/aar/exploded/$(basename "$1" .aar)
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d/AndroidManifest.xml"
  fi
  echo "$d"
}
# copy-dependencies never deletes: an AAR left from a build with an older lock would sit beside the new one
# (same groupId.artifactId, another version); keep the version pom.xml names now
for dir in "$T/aar/main" "$T/aar/all"; do
  for f in "$dir"/*.aar; do
    [ -f "$f" ] || continue
    b=$(basename "$f" .aar); ga=${b%-[0-9]*}; v=${b#"$ga"-}; g=${ga%.*}; a=${ga##*.}
    grep -q "<artifactId>$a</artifactId><version>$v</version>" "$BASE/pom.xml" || rm -f "$f"
  done
done
MAIN_AARS=(); TEST_AARS=()
for f in "$T"/aar/main/*.aar; do [ -f "$f" ] && MAIN_AARS+=("$(explode "$f")"); done
for f in "$T"/aar/all/*.aar; do [ -f "$f" ] && [ ! -f "$T/aar/main/$(basename "$f")" ] && TEST_AARS+=("$(explode "$f")"); done
for d in "${MAIN_AARS[@]}"; do aar_classes "$d" "$T/classes"; done
for d in "${TEST_AARS[@]}"; do aar_classes "$d" "$T/test-classes"; done
echo "android.sh: ${#MAIN_AARS[@]} main AARs, ${#TEST_AARS[@]} test-only AARs on the class paths"

# ---- 3. resources -----------------------------------------------------------------------------
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")
# Debian's framework-res.apk is API 29: drop what needs a newer framework (see filter-res.sh)
RES_ARGS=(-S "$BASE/src/main/res")
rm -rf "$A/res"; mkdir -p "$A/res"
for d in "${MAIN_AARS[@]}"; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$A/res/$name"
    RES_ARGS+=(-S "$A/res/$name")
  fi
done
"$BASE/build/filter-res.sh" "$A/res"
# framework attributes newer than API 29 that library res/ still names (android:lStar, ...): a tiny
# extra framework package declares them with their real ids, read from android-all's android.R$attr
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$A/fw-attrs.txt"
grep -rhoE 'name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+="' "$A/res" "$BASE/src/main/res" \
  | sed -E 's/^name="android:([A-Za-z0-9_]+)"$/\1/; s/^android:([A-Za-z0-9_]+)="$/\1/' | sort -u > "$A/used-attrs.txt"
comm -23 "$A/used-attrs.txt" "$A/fw-attrs.txt" > "$A/missing-attrs.txt"
rm -rf "$A/fwstub"; mkdir -p "$A/fwstub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$A/fwstub/AndroidManifest.xml"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
  | awk 'NR==FNR { m[$1]=1; next } ($1 in m) {
           printf "  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $1, $2 }' \
        "$A/missing-attrs.txt" - > "$A/fwstub/body.xml"
{ echo '<resources>'; cat "$A/fwstub/body.xml"; echo '</resources>'; } > "$A/fwstub/res/values/public.xml"
aapt package -f -x -M "$A/fwstub/AndroidManifest.xml" -S "$A/fwstub/res" -F "$A/fwstub.apk"
echo "android.sh: framework stub for $(grep -c '<public' "$A/fwstub/res/values/public.xml") newer attrs: $(sed -n 's/.*<public type="attr" name="\([^"]*\)".*/\1/p' "$A/fwstub/res/values/public.xml" | tr '\n' ' ')"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
cp "$MANIFEST" "$A/AndroidManifest.xml"
# the first commit's holder classes (build/pinned-holders.txt) give numeric ids: a first aapt run
# lists the resources, build/gen-public.sh writes a public.xml pinning every holder name that
# exists, and the real run below (with that extra res dir) assigns exactly those ids
rm -rf "$A/unpinned"; mkdir -p "$A/unpinned/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$A/AndroidManifest.xml" -I "$FW" -I "$A/fwstub.apk" "${RES_ARGS[@]}" \
  -J "$A/unpinned/r" --output-text-symbols "$A/unpinned" -F "$A/unpinned/resources.ap_" > "$A/unpinned/aapt.log" 2>&1 \
  || { grep -v 'nothing matches overlay' "$A/unpinned/aapt.log" >&2; exit 1; }
"$BASE/build/gen-public.sh" "$BASE" "$A/unpinned/R.txt" "$A/pin"
RES_ARGS+=(-S "$A/pin")
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$A/AndroidManifest.xml" -I "$FW" -I "$A/fwstub.apk" "${RES_ARGS[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$A" \
  -F "$A/resources.ap_"
{ set +x; } 2>/dev/null
# library R classes: only the symbols of each AAR's R.txt, ids from the merged table, non-final
# (as AGP does); aapt wrote the app's R (final, so switch/when on ids compiles)
for d in "${MAIN_AARS[@]}"; do
  [ -s "$d/R.txt" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml"); [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  awk -v pkg="$p" -f "$BASE/build/lib-r.awk" "$A/R.txt" "$d/R.txt" > "$T/generated-sources/r/${p//.//}/R.java"
done
echo "android.sh: R for $APP_PKG (final) and $(find "$T/generated-sources/r" -name R.java | wc -l) R classes in all"
# resource-holder classes the code names instead of R.<type> (build/holders.txt), and BR
"$BASE/build/gen-holders.sh" "$BASE" "$A/R.txt" "$T/generated-sources/r"

# ---- 4. Robolectric ---------------------------------------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
EOF
touch "$A/kotlinc.stamp"
