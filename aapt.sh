#!/usr/bin/env bash
# Run by the pom at generate-sources, after the AARs are copied to target/aar: puts each AAR's
# classes on the classpath (target/classes), makes R.java for the app and every AAR package with
# Debian's aapt, and writes the resource APK that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar/x generated-sources/r && mkdir -p aar/x generated-sources/r classes
res=() packages=()
for aar in aar/*.aar; do
    dir=aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
# aapt v1 knows no <id name=.../>: the <item type="id" .../> form says the same
grep -rl '<id name=' aar/x | xargs -r sed -i 's/<id name=/<item type="id" name=/'
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
