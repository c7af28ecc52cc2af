#!/usr/bin/env bash
# Android steps Maven has no plugin for: puts the classes of the unpacked aars into the build,
# makes R for the app and every library with Debian's aapt, and tells Robolectric where the
# resources are.
set -euo pipefail
target=target
aars=$target/aars
mkdir -p $aars $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
for aar in $target/aar-files/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
done
res_args=()
packages=()
for dir in $aars/*/; do
    name=$(basename "$dir")
    case "$name" in androidx.*) continue ;; esac
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unzipped" ]; then
        unzip -q -o "$dir/classes.jar" -d $target/classes
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $target/classes; done
        touch "$dir/.unzipped"
    fi
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/r -F $target/resources.ap_
mkdir -p $target/assets
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/$target/assets
android_custom_package=kl.enjoy.com.rushan
PROPS
