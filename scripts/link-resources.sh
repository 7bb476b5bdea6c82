#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs through aapt: writes the R classes
# (app and every AAR package) and the resource file that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-$PWD/target}
aars=$out/aar
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$gen" "$out/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ "$dir/AndroidManifest.xml" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar"); touch "$dir/AndroidManifest.xml"; }
done
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  # aapt v1 takes no <id> tag in values: rewrite it as an id item
  grep -rl '<id name=' "$dir/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
# Maven puts no AAR on a class path: their classes go where the app's are compiled to
mkdir -p "$out/classes"
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  case "$jar" in "$aars"/monitor/*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
  (cd "$dest" && jar xf "$jar")
done
rm -rf "$out/classes/META-INF" "$out/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elvito.hindiquotes
PROPS
