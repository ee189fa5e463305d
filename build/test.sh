#!/usr/bin/env bash
# Installs what the build needs that the machine may lack, prepares the libraries and resources,
# builds, and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res
fi
bash build/prepare.sh
mvn -B test
