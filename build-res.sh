#!/usr/bin/env bash
# Called by the pom at generate-sources. Unpacks the AARs that the pom copied to target/aar-files
# (test ones: target/aar-test-files) and merges their classes into target/aar-classes.jar (tests:
# target/aar-test-classes). Then packages src/main/res with the AARs' resources through Debian's aapt. Writes the libraries' R.java under target/generated-sources/r, the resource
# package for Robolectric at target/mainpage.ap_; the given tv/newtv/plugin/mainpage/R.java stays
# the plug-in's own R (res/values/public.xml pins its ids), so aapt's copy of it is dropped.
set -euo pipefail
unpack() { # aar folder, classes folder
  rm -rf "target/$2"; mkdir -p "target/$2"
  for f in "target/$1-files"/*.aar; do
    d="target/$1/$(basename "$f" .aar)"
    rm -rf "$d"; python3 -m zipfile -e "$f" "$d"
    [ -f "$d/classes.jar" ] && (cd "target/$2" && jar xf "../../$d/classes.jar")
  done
}
unpack aar aar-classes
unpack aar-test aar-test-classes
rm -f target/aar-classes.jar; jar cf target/aar-classes.jar -C target/aar-classes .
out=target/generated-sources/r
rm -rf "$out"; mkdir -p "$out" target/assets
args=(-S src/main/res)
pkgs=()
for aar in target/aar/*; do
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  [ -f "$aar/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/mainpage.ap_ \
  --extra-packages "$extra"
rm -rf "$out/tv/newtv/plugin"
