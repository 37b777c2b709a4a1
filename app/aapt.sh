#!/bin/bash
# Compiles src/main/res with the AARs' res (mended copies) by Debian's aapt into R classes and the resources apk.
set -e
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
aars=$root/aars/target/aar
out=$app/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/aar-res" "$out/aar-ids" "$out/generated-sources/r"
mkdir -p "$out/aar-res" "$out/aar-ids/values" "$out/generated-sources/r"

resdirs=()
packages=()
for d in "$aars"/*; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$out/aar-res/$n"
    resdirs+=(-S "$out/aar-res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# aapt 1 reads neither <id name=".."/> nor format= on android: attrs in a styleable
find "$out/aar-res" -path '*/values*' -name '*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' {} +

# @id/ references to ids that no values file declares
all=("$root/src/main/res" "$out/aar-res")
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  comm -23 \
    <(grep -rhoE '@id/[A-Za-z0-9_.]+["<]' "${all[@]}" | sed 's|@id/||; s|.$||' | sort -u) \
    <(grep -rhoE '<item [^>]*type="id"[^>]*>' "${all[@]}" | sed -n 's|.*name="\([^"]*\)".*|\1|p' | sort -u) |
    sed 's|.*|    <item type="id" name="&"/>|'
  echo '</resources>'
} > "$out/aar-ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$root/src/main/res" \
  -S "$out/aar-ids" \
  "${resdirs[@]}" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
