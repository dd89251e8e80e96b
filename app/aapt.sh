#!/usr/bin/env bash
# Compiles the app's resources with those of every unpacked AAR through Debian's aapt v1:
# R.java for the app and each library package into $3/generated-sources/r, the binary resources
# into $3/resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
main=$1 libs=$2 target=$3
gen="$target/generated-sources/r"
mkdir -p "$gen"
args=() packages=()
for dir in "$libs"/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$main/res" "${args[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
