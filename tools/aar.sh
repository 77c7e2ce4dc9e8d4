#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (classes into target/classes) and runs aapt,
# which makes R for the app, the two library R classes the files import, and each AAR's package.
# The test AARs in target/test-aar go into target/test-classes. The argument names another build folder.
set -euo pipefail
t=${1:-target}
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/unpacked"
res=() pkgs=(com.example.calendar com.my.customloadingdialog)
unpack() { # aar, classes dir
  local d="$t/unpacked/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  true
}
for a in "$t"/aar/*.aar; do
  unpack "$a" "$t/classes"
  d="$t/unpacked/$(basename "$a" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for a in "$t"/test-aar/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
