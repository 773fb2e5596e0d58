#!/bin/bash
# aapt.sh BASEDIR BUILDDIR FRAMEWORK_APK: makes R.java for the app and every AAR package, and the resources .ap_
set -euo pipefail
B="$1"; T="$2"; FW="$3"
GEN="$T/generated-sources/r"; mkdir -p "$GEN"
args=(-S "$B/src/main/res")           # the app's res first: the first -S wins
pkgs=(com.allhopes.amc)               # three ButterKnife bindings reach the app's ids through this R
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "${d%/}/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$FW" \
  -J "$GEN" -F "$T/resources.ap_" --output-text-symbols "$T"
rm -f "$GEN/com/norrovan/good/collecting/fuwushang/Manifest.java"   # the app keeps its own Manifest class, with its permissions, in src/main/java
