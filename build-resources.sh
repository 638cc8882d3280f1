#!/usr/bin/env bash
# Unpacks the library AARs onto the class paths and compiles the app's and their resources with aapt.
set -euo pipefail
t=target
unpack() {
  for aar in "$t/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$t/$1-x/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir" "$t/$2"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/$2" -x 'META-INF/*'
  done
}
unpack aar classes
unpack aar-test test-classes
args=() packages=()
for dir in "$t"/aar-x/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
