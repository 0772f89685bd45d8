#!/usr/bin/env bash
# Android steps of the Maven build (phase generate-sources, run by exec-maven-plugin):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar (classes: target/aar-classes,
#     copied into a fresh target/classes on every build);
#  2. compiles their resources and src/main/res with aapt2, links target/resources.apk and writes R;
#  3. lays the compiled sources out in target/generated-sources/app: src/main/java less the
#     files listed in excluded-sources.txt (first-commit files that do not compile yet);
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.calderia.cocoi007
EXTRA_R="com.doudou.base:com.doudou.widget:com.bytedance.sdk.nov.novsdk_core:com.qq.e:com.kwad.sdk"
mkdir -p "$T/aar" "$T/aar-x" "$T/aar-classes" "$T/res-cache" "$T/test-classes/com/android/tools"

# 1. AARs: unpack only when the set of copied AARs changed.
new_set=$(cd "$T/aar" && ls *.aar 2>/dev/null | sort || true)
if [ -n "$new_set" ]; then
  old_set=$(cat "$T/aar-x/set.txt" 2>/dev/null || true)
  if [ "$new_set" != "$old_set" ]; then
    rm -rf "$T/aar-x" "$T/aar-classes" "$T/res-cache"
    mkdir -p "$T/aar-x" "$T/aar-classes" "$T/res-cache"
    for aar in "$T"/aar/*.aar; do
      name=$(basename "$aar" .aar)
      dir="$T/aar-x/$name"
      mkdir -p "$dir"
      (cd "$dir" && jar xf "$aar")
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$T/aar-classes" && jar xf "$j")
      done
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res-cache/$name.zip"
      fi
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 > "$dir/package.txt"
    done
    rm -rf "$T/aar-classes/META-INF"
    echo "$new_set" > "$T/aar-x/set.txt"
  fi
  rm -f "$T"/aar/*.aar
fi
# Every build starts from the AAR classes alone, so no class of an earlier build stands in for a
# source file that is now left out.
rm -rf "$T/classes"
cp -al "$T/aar-classes" "$T/classes"

# 2. Resources and R.
pkgs=$EXTRA_R
for p in "$T"/aar-x/*/package.txt; do
  [ -s "$p" ] && pkgs="$pkgs:$(cat "$p")"
done
rm -f "$T/res-cache/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-cache/app.zip"
link_args=()
for z in "$T"/res-cache/*.zip; do
  [ "$(basename "$z")" = app.zip ] || link_args+=(-R "$z")
done
link_args+=(-R "$T/res-cache/app.zip")
[ -d src/main/assets ] && link_args+=(-A src/main/assets)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.apk" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${link_args[@]}" --java "$T/generated-sources/r" --extra-packages "$pkgs"

# 3. Sources that compile.
rm -rf "$T/generated-sources/app"
cp -a src/main/java "$T/generated-sources/app"
# The list also holds new files that build on first-commit files still left out; the count
# below is of the first commit's 612 source files only.
first=$(git rev-list --max-parents=0 HEAD 2>/dev/null | tail -1 || true)
git ls-tree -r --name-only "$first" src/main/java 2>/dev/null | sort > "$T/first-commit-sources.txt" || true
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' excluded-sources.txt | sort > "$T/excluded.txt"
while IFS= read -r f; do
  rm -f "$T/generated-sources/app/${f#src/main/java/}"
done < "$T/excluded.txt"
if [ -s "$T/first-commit-sources.txt" ]; then
  left=$(comm -12 "$T/first-commit-sources.txt" "$T/excluded.txt" | wc -l)
  echo "First-commit sources: $((612 - left)) of 612 compiled, $left left out (excluded-sources.txt)"
fi

# 4. Robolectric's binary-resource settings.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
EOF
