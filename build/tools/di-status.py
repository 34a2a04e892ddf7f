#!/usr/bin/env python3
"""Which lines of build/di-held.txt are still held in a staged build, and the keys each one still waits for.

The raw lines of build/di-held.txt keep every key a line ever needed; build/tools/stage-di.py releases a line once all of
them are bound. This runs stage-di.py's own check (without touching any file) against the staged sources of a build
(<build dir>/subset-src, written by the last build there) and prints each held line with only its unbound keys, then the
keys by the number of lines they hold.

usage: di-status.py <build dir, e.g. target-NAME>
"""
import os
import sys
from collections import Counter

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
build = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
staged = os.path.join(os.path.abspath(build), 'subset-src')
tool = os.path.join(ROOT, 'build', 'tools', 'stage-di.py')
code = open(tool).read().split('\nload_held()\n')[0]  # definitions only: nothing is staged or written
sys.argv = [tool, staged, os.path.join(ROOT, 'src', 'main', 'java')]
g = {'__name__': 'stage_di', '__file__': tool}
exec(compile(code, tool, 'exec'), g)
g['load_held']()
bound = g['module_bound_keys']()
count = Counter()
for fqn, keys in g['HELD'].items():
    missing = [k for k in keys if not (k in bound or g['inject_class_staged'](k))]
    count.update(missing)
    print(f'{fqn}  # waits for {" ".join(missing) if missing else "(held without keys)"}')
print('--- keys by held lines')
for k, n in count.most_common():
    print(n, k)
