#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml). Does what the Android Gradle
# plugin would: unpacks the AARs Maven resolved, puts their classes where javac/kotlinc/surefire
# see them (target/classes), links all resources with aapt (R.java + resource apk), and writes the
# test_config.properties Robolectric reads.
#   $1 file from dependency:build-classpath (':'-separated paths, Maven's order; non-AARs ignored)
#   $2 target dir   $3 AndroidManifest.xml   $4 app package   $5 extra R packages (':'-separated)
#   $6... app res dirs, highest priority first (library res dirs come after them, as overlays)
set -euo pipefail
aar_list=$1 target=$2 manifest=$3 app_package=$4 extra_packages=$5
shift 5
app_res=("$@")
framework_res=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "$framework_res missing: apt-get install android-framework-res" >&2; exit 1; }

aars=$target/aars classes=$target/classes
mkdir -p "$aars" "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

unzip_to() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res_args=() packages=() asset_dirs=()
IFS=: read -r -a deps < "$aar_list" || true
for aar in "${deps[@]}"; do
  [[ $aar == *.aar ]] || continue
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    # aapt1 (2019) vs resources written by aapt2-era AGP:
    #  <id name="x"/> is unknown to aapt1; format="..." on an android: attr inside a
    #  declare-styleable re-defines it ("Attribute android:alpha has already been defined");
    #  forward references "@id/x" in layouts fail unless written "@+id/x".
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    # classes.jar and libs/*.jar of every AAR go into target/classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_to "$jar" "$classes"; fi
    done
    rm -rf "$classes/META-INF/MANIFEST.MF"
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_dirs+=("$dir/assets"); fi
  # every AAR whose code uses resources (non-empty R.txt) needs its own R class at run time
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
all_packages=$extra_packages
for p in "${packages[@]}"; do all_packages+=${all_packages:+:}$p; done

app_res_args=()
i=0
for r in "${app_res[@]}"; do
  [ -d "$r" ] || continue
  if [ -d "$r/navigation" ]; then  # aapt 1 refuses the folder name: link a copy without it
    copy=$target/app-res-$i; i=$((i + 1))
    rm -rf "$copy"; cp -r "$r" "$copy"; rm -rf "$copy/navigation"
    app_res_args+=(-S "$copy")
  else
    app_res_args+=(-S "$r")
  fi
done
# aapt 1 has no `navigation` resource type: the graphs in res/navigation are linked as `xml`
# resources (NavInflater only calls getXml on the id), and each R gets a `navigation` class below.
nav_res=$target/nav-res
rm -rf "$nav_res"; mkdir -p "$nav_res/xml"
nav_graphs=()
for r in "${app_res[@]}"; do
  for g in "$r"/navigation/*.xml; do
    [ -f "$g" ] || continue
    cp "$g" "$nav_res/xml/"; nav_graphs+=("$(basename "$g" .xml)")
  done
done
[ ${#nav_graphs[@]} -gt 0 ] && app_res_args+=(-S "$nav_res")
# assets: the AARs' first, then the app's (src/main/assets, beside the manifest) over them; aapt
# packs them into the resource apk, which is where Robolectric's AssetManager reads them
assets=$target/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
app_assets=$(dirname "$manifest")/assets
[ -d "$app_assets" ] && asset_dirs+=("$app_assets")
for a in "${asset_dirs[@]}"; do cp -r "$a/." "$assets/"; done
out=$target/aapt-out
rm -rf "$out"; mkdir -p "$out"
aapt package -f -m --auto-add-overlay \
  ${all_packages:+--extra-packages "$all_packages"} \
  -M "$manifest" "${app_res_args[@]}" "${res_args[@]}" -I "$framework_res" -A "$assets" \
  -J "$out" -F "$target/resources.ap_"
# R classes are compiled here, straight into target/classes: kotlinc and javac then read them as
# classes (60 R.java of ~2 MB each would slow kotlinc down as sources). Only when they changed.
if [ ${#nav_graphs[@]} -gt 0 ]; then
  find "$out" -name R.java | while read -r r; do
    python3 - "$r" "${nav_graphs[@]}" <<'PY'
import re, sys
path, graphs = sys.argv[1], sys.argv[2:]
src = open(path).read()
xml = re.search(r"public static final class xml \{(.*?)\n    \}", src, re.S).group(1)
ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", xml))
nav = "    public static final class navigation {\n" + "".join(
    "        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs) + "    }\n"
open(path, "w").write(src.replace("    public static final class xml {", nav + "    public static final class xml {", 1))
PY
  done
fi
r_src=$target/generated-sources/r
if ! diff -rq "$out" "$r_src" >/dev/null 2>&1; then
  rm -rf "$r_src"; mv "$out" "$r_src"
  find "$r_src" -name R.java > "$target/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$classes" @"$target/r-sources.txt"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(realpath "$manifest")
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_assets=$(realpath "$assets")
android_custom_package=$app_package
EOF
