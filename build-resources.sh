#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars and target/test-aars, puts their classes on
# the class paths, and runs aapt once: R for the app and for every library with resources, and the
# compiled resources that Robolectric reads. Usage: build-resources.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

# unzip exits 11 when nothing matched, as with the support-v4 umbrella AAR: that is not a failure.
extract() { unzip -qo "$@" 2>/dev/null || [ $? -eq 11 ]; }

res_args=()
packages=()
for kind in aars test-aars; do
    [ -d "$target/$kind" ] || continue
    classes=$target/classes
    [ $kind = test-aars ] && classes=$target/test-classes
    while IFS= read -r aar; do
        dir=$unpacked/$kind/$(basename "$aar" .aar)
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && extract "$jar" -x 'META-INF/*' -d "$classes"
        done
        if [ $kind = aars ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
        fi
    done < <(find "$target/$kind" -name '*.aar' | sort)
done

mkdir -p "$target/resources"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/aapt" \
    -F "$target/resources/resources.ap_"
