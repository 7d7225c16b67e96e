#!/bin/bash
# Compile app + AAR resources with aapt (v1) and put AAR classes on the Maven classpath.
# Args: <basedir> <target dir> <framework-res.apk>
set -euo pipefail
base="$1"; target="$2"; fw="$3"
aars="$target/aar"; test_aars="$target/aar-test"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/classes" "$target/test-classes"

# unpack the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files, target/aar-test-files
rm -rf "$aars" "$test_aars"; mkdir -p "$aars" "$test_aars"
for f in "$target"/aar-files/*.aar; do unzip -qo "$f" -d "$aars/$(basename "$f" .aar)"; done
for f in "$target"/aar-test-files/*.aar; do [ -e "$f" ] && unzip -qo "$f" -d "$test_aars/$(basename "$f" .aar)"; done

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
  # an R class is needed for every library that has symbols (its classes.jar has no R.class)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# the code imports an R in each of these packages too; all their resources live in src/main/res
pkgs+=(zsjh.advertising.system com.geetest.sdk dornebex.example.mylibrary)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# the app's assets (e.g. filedownloader.properties) go into the package as a Gradle build puts them
asset_args=(); if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi

aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

# every AAR's classes.jar (+ libs/*.jar) -> target/classes ; test-scope AARs -> target/test-classes
shopt -s nullglob
for j in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do unzip -qo "$j" -d "$target/classes"; done
for j in "$test_aars"/*/classes.jar "$test_aars"/*/libs/*.jar; do unzip -qo "$j" -d "$target/test-classes"; done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"
echo "aapt: ${#res_args[@]} res args, R for: mf.tingshu.xs:$extra"
