#!/usr/bin/env bash
# Compiles the Android resources the way an Android build would: unpacks every AAR that Maven copied,
# puts its classes on the class path, merges the app's res/assets with the AARs' res (app first) through
# Debian's aapt 1, and writes R for the app and for each library package whose classes read their own R.
set -euo pipefail
base=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # $1: folder of copied AARs, $2: where their classes go
  local aar name
  for aar in "$1"/*.aar; do
    [[ -e $aar ]] || continue
    name=$(basename "$aar" .aar)
    if [[ ! -d $out/aars/$name ]]; then
      mkdir -p "$out/aars/$name"
      unzip -qo "$aar" -d "$out/aars/$name"
    fi
    for jar in "$out/aars/$name/classes.jar" "$out/aars/$name"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack "$out/aar-files/main" "$out/classes"
unpack "$out/aar-files/test" "$out/test-classes"

# the -S list: the app first, then the libraries in res-order.txt, then every other AAR with resources
res=(-S "$base/src/main/res")
declare -A seen
libres() { local d=$out/aars/$1/res; [[ -n ${seen[$1]:-} ]] && return; seen[$1]=1
  if [[ -d $d && -n $(ls -A "$d") ]]; then res+=(-S "$d"); fi; }
while read -r prefix; do
  for d in "$out/aars/$prefix"-[0-9]*; do [[ -d $d ]] && libres "$(basename "$d")"; done
done < "$base/src/build/res-order.txt"
for d in "$out"/aars/*/; do libres "$(basename "$d")"; done

# library packages whose classes (in the AARs, not the app's own) read their own R
extra=()
for jar in "$out"/aars/*/classes.jar; do unzip -p "$jar"; done > "$out/aar-classes.bin"
for m in "$out"/aars/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [[ -n $pkg && $pkg != com.evvavo.asana.yogaposes.meditation ]] || continue
  if grep -qaF "${pkg//.//}/R\$" "$out/aar-classes.bin"; then extra+=("$pkg"); fi
done
extra_list=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd:)

assets=()
[[ -d $base/src/main/assets ]] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" \
  ${extra_list:+--extra-packages "$extra_list"} \
  -F "$out/resources.ap_"
