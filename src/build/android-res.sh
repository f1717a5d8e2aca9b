#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
# Usage: android-res.sh <basedir> <build-dir> <extra-R-packages, ':'-separated>
# Inputs, written just before by maven-dependency-plugin:build-classpath (includeTypes=aar):
#   <build-dir>/android/aars-main.txt  compile-scope AARs, ':'-separated, in dependency order
#   <build-dir>/android/aars-all.txt   all AARs including test scope
# Does:
#   1. unpacks every AAR to <build-dir>/android/aars/<name>/
#   2. extracts classes.jar (+ libs/*.jar) of main AARs into <build-dir>/classes and of
#      test-only AARs (androidx.test:monitor, ...) into <build-dir>/test-classes
#   3. runs aapt (v1) once over app res + all AAR res: R.java for the app package, the extra
#      packages and every AAR package with resources (same ids) -> generated-sources/r,
#      compiled resources -> <build-dir>/android/app.ap_ (read by Robolectric)
set -euo pipefail
base=$1; target=$2; extra_pkgs=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR:-jar}; AAPT=${AAPT:-aapt}
out=$target/android; gen=$target/generated-sources/r
mkdir -p "$out/aars" "$target/classes" "$target/test-classes" "$gen"

unpack() {  # unpack AAR $1 once, print its directory
  local d=$out/aars/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$1")
    # aapt 1 reads ids only as <item type="id" .../>, newer AARs (savedstate 1.1) write <id .../>
    if [ -d "$d/res" ]; then
      grep -rl '<id ' "$d/res" --include='*.xml' | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    fi
    touch "$d/.done"
  fi
  echo "$d"
}
classes_into() {  # extract classes.jar (+ libs/*.jar) of unpacked AAR $1 into directory $2
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$2" && "$JAR" xf "$j" && rm -f META-INF/MANIFEST.MF); fi
  done
}

main_list=$(cat "$out/aars-main.txt"); all_list=$(cat "$out/aars-all.txt")
IFS=: read -r -a main_aars <<< "$main_list"
IFS=: read -r -a all_aars  <<< "$all_list"

res_args=(); pkgs=$extra_pkgs
for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$(unpack "$aar")
  classes_into "$d" "$target/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # library has resources -> its classes refer to <its package>.R
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
for aar in "${all_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$main_list:" in *":$aar:"*) continue ;; esac   # test-only AAR
  classes_into "$(unpack "$aar")" "$target/test-classes"
done

assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "${pkgs#:}" \
  -F "$out/app.ap_"
