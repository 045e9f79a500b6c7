#!/bin/bash
# Unpacks the AARs (classes and res) and links the app's resources with Debian's aapt.
# usage: resources.sh TARGET_DIR R_PACKAGES
set -e
target=$1; rpkgs=$2
here=$(cd "$(dirname "$0")/.." && pwd)
if [ ! -f "$target/aars.done" ]; then
  rm -rf "$target/aar-res" "$target/test-aar-classes"; mkdir -p "$target/classes" "$target/aar-classes" "$target/aar-res" "$target/test-aar-classes"
  for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar); tmp="$target/aar-tmp/$name"; rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -q -o "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.version'; done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      mv "$tmp/res" "$target/aar-res/$name"
      # aapt2-only constructs that Debian's aapt 1 rejects
      find "$target/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$target/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
      echo "$pkg" >> "$target/aar-packages.txt"
    fi
  done
  for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    tmp="$target/aar-tmp/test-$(basename "$aar" .aar)"; mkdir -p "$tmp"; unzip -q -o "$aar" classes.jar -d "$tmp"
    unzip -q -o "$tmp/classes.jar" -d "$target/test-aar-classes" -x 'META-INF/MANIFEST.MF'
  done
  # what Jetifier does on Android: ARouter's support-library Fragment becomes androidx's (a class
  # name in its constant pool: tag 1, length, text), so routed fragments get their arguments
  perl -0777 -pi -e 's#\x01\x00\x1fandroid/support/v4/app/Fragment#\x01\x00\x1eandroidx/fragment/app/Fragment#g' \
    "$target/aar-classes/com/alibaba/android/arouter/launcher/_ARouter.class"
  cp -r "$target/aar-classes/." "$target/classes/"
  rm -rf "$target/aar-tmp"; touch "$target/aars.done"
fi
gen="$target/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen" "$target/assets" "$here/src/main/assets"
res_args=(-S "$here/src/main/res")
for d in "$target"/aar-res/*; do res_args+=(-S "$d"); done
# a package whose R.java stands in src/main/java keeps that R (its ids keep their values)
extra=$(for p in $(echo "$rpkgs" | tr : '\n'; sort -u "$target/aar-packages.txt"); do
  [ -f "$here/src/main/java/${p//.//}/R.java" ] || echo "$p"; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$here/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  -A "$here/src/main/assets" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
