#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks the AARs that Maven copied to target/aar, puts their classes on
# the class paths and runs Debian's aapt over the app's resources and theirs. It generates the R
# classes, and the resource apk and test config that Robolectric's binary resource mode reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
aar=$target/aar
gen=$target/generated-sources/aapt
rm -rf "$aar/x" "$gen"
mkdir -p "$aar/x" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
resdirs=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    for f in "$aar/$kind"/*.aar; do
        [ -e "$f" ] || continue
        d=$aar/x/$(basename "$f" .aar)
        mkdir -p "$d"
        (cd "$d" && jar xf "$f")
        if [ -f "$d/classes.jar" ]; then
            (cd "$classes" && jar xf "$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
        fi
        if [ "$kind" = main ] && [ -d "$d/res" ]; then
            # Debian's aapt rejects <id name="x"/> in values files.
            find "$d/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            resdirs+=(-S "$d/res")
            packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
apk=$target/resources.ap_
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" -F "$apk" \
    --custom-package com.pribera.android.alienspresident4.lib ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.pribera.android.alienspresident4.lib
PROPS
