#!/usr/bin/env bash
# Called by pom.xml (exec-maven-plugin, phase generate-sources), after aar-res.sh.
# Copies the sources to compile into <out>: every .kt and .java file under src/main/java and stubs/,
# less the paths listed in not-compiled.txt (one path a line, relative to the repository root; the
# files that don't compile yet). Then writes br.com.saudeservice.BuildConfig there.
# Usage: build-sources.sh <basedir> <out> [backend port, 18089 unless given]
set -euo pipefail
BASE=$1 OUT=$2 PORT=${3:-18089}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE"
comm -23 <(find src/main/java stubs -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | LC_ALL=C sort) \
  <(grep -v '^\s*$' not-compiled.txt | LC_ALL=C sort -u) |
while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"; done
mkdir -p "$OUT/generated/br/com/saudeservice"
cat > "$OUT/generated/br/com/saudeservice/BuildConfig.java" <<JAVA
package br.com.saudeservice;

/** Written by build-sources.sh, as the Android build would generate it. */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "br.com.saudeservice";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "saudeservice";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /** The backend the app calls: the stand-in in stubs/ (BackendStandIn) listens here. */
  public static final String API_BASE_URL = "http://127.0.0.1:$PORT/";
  public static final boolean TEST_MODE = false;
}
JAVA
echo "build-sources: $(find "$OUT" -type f | wc -l) source files"
