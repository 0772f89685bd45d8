#!/usr/bin/env bash
# Re-derives excluded-sources.txt: compiles, adds every source file the compilers report an error in,
# and repeats until the build passes. With --all it first empties the list, so every file that now
# compiles comes back in (a few minutes). Run from anywhere in the repo.
set -euo pipefail
cd "$(dirname "$0")/.."
[ "${1:-}" = "--all" ] && : > excluded-sources.txt
for round in $(seq 1 40); do
  if mvn -B -o compile > target/left-out.log 2>&1; then
    grep "First-commit sources" target/left-out.log || true
    exit 0
  fi
  python3 - <<'PY'
import re, sys
log = open('target/left-out.log').read()
failing = {'src/main/java/' + m for m in re.findall(
    r'^\[ERROR\] (?:file://)?\S*target/generated-sources/app/([^\s:\[]+\.(?:kt|java)):\[?\d', log, re.M)}
listed = {l.strip() for l in open('excluded-sources.txt') if l.strip()}
if not failing - listed:
    sys.exit('the build fails outside the app sources; see target/left-out.log')
open('excluded-sources.txt', 'w').write(''.join(sorted(f + '\n' for f in listed | failing)))
PY
done
exit 1
