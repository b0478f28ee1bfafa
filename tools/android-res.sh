#!/usr/bin/env bash
# Unpacks the AAR dependencies into the class output folders and runs aapt once, making R.java for
# the app and for every library package that has resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=() pkgs=() n=0
unpack() {   # $1 = aar file, $2 = class output dir; sets $d
  n=$((n + 1)); d="$T/aar/$(printf %02d $n)-$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
IFS=: read -r -a main_aars < "$T/aar-main.txt" || true
IFS=: read -r -a test_aars < "$T/aar-test.txt" || true
for aar in "${main_aars[@]}"; do
  unpack "$aar" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
  # AndroidX resources are the support library's under the same names: the support copies serve both.
  case "$pkg" in androidx.*) continue ;; esac
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
done
for aar in "${test_aars[@]}"; do unpack "$aar" "$T/test-classes"; done
# App res first: with several -S the first match wins; later dirs are overlays.
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
