#!/bin/bash
# Unpacks the support library AARs (their classes go to target/classes, their res/ to aapt),
# makes R and the compiled resource package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=() PKGS=()
for a in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    # exit code 11: an umbrella AAR whose classes.jar holds nothing but META-INF
    unzip -qo "$d/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]
    if [ -d "$d/res" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed 's/.*package="\([^"]*\)".*/\1/')")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/hvk.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/hvk.ap_
android_custom_package=com.selnemex.hvk
END
