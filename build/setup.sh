#!/usr/bin/env bash
# Installs what the build needs beyond Java and Maven: Debian's aapt (v1) and the framework resources it
# links against. Does nothing when both are present.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res >/dev/null
fi
command -v python3 >/dev/null || apt-get install -y -qq python3 >/dev/null
