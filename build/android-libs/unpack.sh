#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aar: its classes go to $1/classes (androidx.test:monitor's to
# $1/test-classes), its res/ stays in $1/unpacked/<aar>/res, rewritten where Debian's aapt v1
# reads the newer syntax differently (shared/DEPS.md).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes" "$target/unpacked"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/unpacked/$name"
    [ "$aar" -nt "$dir" ] || continue
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    out="$target/classes"
    case "$name" in monitor-*) out="$target/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class'
    done
    [ -d "$dir/res" ] || continue
    rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-*
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    touch "$dir"
done
