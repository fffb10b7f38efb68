#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build folder as $1: unpacks the AARs that Maven copied,
# puts their classes where javac and the tests see them, and makes R and the resource APK with aapt.
set -euo pipefail
out=$1
aars=$out/aars
rm -rf "$aars/x" "$out/generated-sources/r"
mkdir -p "$aars/x" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res=() pkgs=()
unpack() { # $1 AAR, $2 where its classes go
  local d=$aars/x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
  return 0
}
for a in "$aars"/main/*.aar; do unpack "$a" "$out/classes"; done
for a in "$aars"/test/*.aar; do unpack "$a" "$out/test-classes"; done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=velvalin.com.nextmansalon
EOF
