#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars, puts their classes on the class path, patches
# their resources for aapt v1 and makes R and the resource package that Robolectric reads.
# Usage: android-resources.sh TARGET APP_PACKAGE
set -euo pipefail
target=$1
package=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
for scope in main test; do
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$classes" && jar xf "$jar")
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            # API 29's framework-res knows no android:lStar; the shorthand <id name=.../> is unknown to aapt v1.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
                -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
                -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
            res_args+=(-S "$dir/res")
        fi
    done
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app-resources.ap_" -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.recyclerview:com.rey.material

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=$package
PROPS
