#!/usr/bin/env bash
# One-time machine setup (Debian 12): aapt 1 (v10) and the API-29 framework-res.apk it links against.
set -euo pipefail
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
fi
