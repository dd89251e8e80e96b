#!/usr/bin/env bash
# Installs what the resource build needs and a clean machine lacks: Debian's aapt (v1) and the
# API-29 framework-res it links against.
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    sudo=""
    [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update
    $sudo apt-get install -y aapt android-framework-res
fi
