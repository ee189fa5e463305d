#!/usr/bin/env bash
# Prepares what Maven can't: copies every AAR that build/libs.xml lists, takes out its classes.jar
# (the system-scope jars that pom.xml names) and res/, compiles those and the app's resources with
# Debian's aapt2 against framework-res.apk, links them into build/gen/resources.ap_ with the R classes
# of the app and of each library, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
gen=build/gen
rm -rf "$gen"
mkdir -p "$gen/aar" "$gen/jars" "$gen/flat" "$gen/r" "$gen/test-config/com/android/tools"
mvn -q -B -f build/libs.xml dependency:copy-dependencies -DoutputDirectory="$root/$gen/aar"
framework=/usr/share/android-framework-res/framework-res.apk
links=()
packages=()
for aar in "$gen"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  name=${name%-[0-9]*}
  dir="$gen/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$gen/jars/$name.jar"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$gen/flat/$name.zip"
    links+=(-R "$gen/flat/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$gen/flat/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$gen/flat/app.zip" -A src/main/assets \
  --java "$gen/r" --extra-packages "$extra" -o "$gen/resources.ap_"
cat > "$gen/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$gen/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.jollyvideo.inshort
PROPS
