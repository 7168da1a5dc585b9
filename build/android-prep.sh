#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every AAR to target/aar/NAME/:
#  0. unzips each AAR in its folder (and patches aapt2-only resource syntax for aapt v1);
#  1. jetifies the AARs named in JETIFY (support library -> androidx), in place;
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into target/classes
#     (Robolectric's own AARs from target/aar-test into target/test-classes);
#  3. runs aapt: R.java for the app package + each library package whose code uses its own R, and the resource apk;
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-prep.sh APP_PACKAGE BASEDIR BUILD_DIR ANDROID_JAR JAVA "JETIFY_NAMES"
set -euo pipefail
pkg=$1; base=$2; target=$3; android_jar=$4; java=$5; jetify=${6:-}
gen=$target/generated-sources/r
cfg=$target/generated-test-resources/robolectric/com/android/tools
apk=$target/resources.ap_
mkdir -p "$gen" "$cfg" "$target/classes" "$target/test-classes"

# AAR names in the order of the artifactItems in pom.xml
names=$(grep -o '<outputDirectory>${aar.dir}/[^<]*' "$base/pom.xml" | sed 's|.*}/||')

# 0. unzip (once), and rewrite the few aapt2-only constructs of newer AARs so that aapt v1 accepts them:
#    <id name=".."/> -> <item type="id" .../>; format= on <attr name="android:..."> references; forward "@id/" in layouts
for d in "$target"/aar/* "$target"/aar-test/*; do
  [ -f "$d/AndroidManifest.xml" ] && continue
  unzip -q -o "$d"/*.aar -d "$d"
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]+)" format="[^"]*"|<attr name="\1"|g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
done

# 1. jetifier
dirs=(); for n in $jetify; do dirs+=("$target/aar/$n"); done
[ ${#dirs[@]} -gt 0 ] && "$java" -cp "$target/jetifier/*" "$base/build/Jetify.java" "${dirs[@]}"

# 2. class path
for d in $names; do
  for j in "$target/aar/$d/classes.jar" "$target/aar/$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$target/classes"
  done
done
for j in "$target"/aar-test/*/classes.jar; do unzip -q -o "$j" -d "$target/test-classes"; done

# 3. aapt
res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
extra=()
for d in $names; do
  dir=$target/aar/$d
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aF "${p//.//}/R\$" >/dev/null; then extra+=("$p"); fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
(set -x; aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$android_jar" --custom-package "$pkg" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$gen" -F "$apk") 2> "$target/aapt-command.txt"

# 4. Robolectric build-system config (keys read by org.robolectric.internal.DefaultManifestFactory)
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
