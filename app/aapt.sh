#!/usr/bin/env bash
# Makes R.java (app, com.common.module and each AAR package) and res.ap_ with Debian's aapt.
# Arguments: the project's root, the module's target folder.
set -euo pipefail
root=$1
target=$2
gen=$target/generated-sources/r
res=$target/aar-res
rm -rf "$gen" "$res"
mkdir -p "$gen" "$res"
args=()
pkgs=com.common.module
for d in "$root"/androidx/target/aar/*/; do
    [ -d "$d/res" ] || continue
    n=$(basename "$d")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    cp -r "$d/res" "$res/$n"
    # Debian's aapt is old and knows framework API 29 only.
    find "$res/$n" -name '*.xml' -print0 | xargs -0 -r sed -i \
        -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g'
    args+=(-S "$res/$n")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    -F "$target/res.ap_" --extra-packages "$pkgs"
