#!/usr/bin/env python3
"""Hold back, in the STAGED component/contracts/modules only, the entries whose Dagger graph is not whole yet.

While screens are still out of the build, a landed class can ask for an interface whose implementation is not
landed (or was lost): Dagger reports `[Dagger/MissingBinding] K cannot be provided`. This tool reads those
reports from a Maven log and appends to build/di-held.txt one line per entry to hold back:

    <FQN>  # needs <K1> <K2> ...

- a multibinding entry on the path (a deep-link policy bound @IntoSet, a view model bound @IntoMap, ...): that
  class, so its set entry drops out of the staged BindingsModule and the rest of the set stays;
- otherwise the entry point that needs it (a screen's injector interface, ApplicationMembersInjector,
  BrazeBroadcastReceiverInjector): so the staged component stops implementing it (that screen, or the
  application, is not injected until the line is released).

build/tools/stage-di.py (run by android.sh) treats a held FQN as not staged, and releases a line by itself once
every key it needs is bound in the staged build (an implementation staged and bound in modules/*, or a staged
class with an @Inject constructor). src/main/java is never changed. Run again after each build that still
reports MissingBinding (a second pass holds the entry points behind keys that no set entry explains).

usage: di-held.py <maven log> [--dry]
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
HELD = os.path.join(ROOT, 'build', 'di-held.txt')
SRC = os.path.join(ROOT, 'src', 'main', 'java')


def multibinding_entries():
    """Classes bound into a set or map by the app's modules (the parameter type of an @IntoSet/@IntoMap block)."""
    out = set()
    d = os.path.join(SRC, 'modules')
    for f in os.listdir(d):
        if not f.endswith('.java'):
            continue
        s = open(os.path.join(d, f)).read()
        imps = {i.rsplit('.', 1)[1]: i for i in re.findall(r'^import\s+([\w.]+)\s*;', s, re.M)}
        for block in s.split('\n\n'):
            if not re.search(r'@(IntoSet|IntoMap|ElementsIntoSet)\b', block):
                continue
            m = re.search(r'\w+\s*\(\s*([\w.]+)\s+\w+\s*\)\s*;', block)
            if m:
                t = m.group(1)
                out.add(t if '.' in t else imps.get(t, 'modules.' + t))
    return out


def top_class(fqn):
    """kr.x.Foo.Bar -> kr.x.Foo (the first upper-case segment)."""
    parts = fqn.split('.')
    for i, p in enumerate(parts):
        if p[:1].isupper():
            return '.'.join(parts[:i + 1])
    return fqn


def site_class(line):
    """'[Comp] a.b.C.field' / 'a.b.C.<init>(...)' / 'a.b.C.method(a.b.D)' -> a.b.C (top-level class)."""
    line = re.sub(r'^\[[^\]]*\]\s*', '', line.strip())
    line = re.sub(r'\s*\[[^\]]*\]\s*$', '', line)
    head = line.split('(')[0]
    if '(' in line and head.rsplit('.', 1)[-1][:1].isupper():
        return head  # a constructor: a.b.C(deps)
    return head.rsplit('.', 1)[0] if '.' in head else head


def entry_point(line):
    """The interface of an entry-point method line ('a.b.XInjector.injectX(a.b.X) [Comp → ...]')."""
    line = re.sub(r'^\[[^\]]*\]\s*', '', line.strip())
    head = line.split('(')[0]
    return head.rsplit('.', 1)[0]


def parse(log):
    entries = multibinding_entries()
    holds = {}  # fqn -> set of keys

    def add(fqn, key):
        holds.setdefault(fqn, set()).add(key)
    for b in re.split(r'\n\[ERROR\] ', log):
        m = re.search(r'\[Dagger/MissingBinding\] (@\S+ )?(\S+) cannot be provided', b)
        if not m:
            continue
        key = re.sub(r'<.*', '', m.group(2))
        if m.group(1) or key.startswith(('java.', 'javax.', 'android.', 'androidx.', 'kotlin.', 'kotlinx.')):
            # a qualified or framework key is a wiring slip to mend (a module or a qualifier), not a screen to wait for
            print(f'not held (mend the binding): {(m.group(1) or "") + m.group(2)}')
            continue
        lines = [l for l in b.split('\n')[1:] if l.strip()]
        chain, also, others, sect = [], [], [], 'chain'
        for i, l in enumerate(lines):
            t = l.strip()
            if t.startswith('It is also requested at'):
                sect = 'also'; continue
            if t.startswith('The following other entry points'):
                sect = 'others'; continue
            if t.startswith('[ERROR]') or t.startswith('[WARNING]') or t.startswith('[INFO]'):
                break
            if sect == 'chain':
                if ' is injected at' in t or ' is requested at' in t or ' is provided at' in t:
                    continue
                chain.append(t)
            elif sect == 'also':
                also.append(t)
            else:
                if not t.startswith('and ') and '(' in t:
                    others.append(t)
        # the chain: site lines from the innermost request outwards; the last one is the entry point
        via_entry = False
        sites = [site_class(c) for c in chain]
        for c in sites[:-1] if len(sites) > 1 else []:
            c = c if c in entries else top_class(c)
            if c in entries:
                add(c, key); via_entry = True; break
        direct = False  # a requester that is no set entry (e.g. a field of InternalLinkManager or of a screen)
        for a in also:
            c = site_class(a)
            c = c if c in entries else top_class(c)
            if c in entries:
                add(c, key)
            else:
                direct = True
        if chain and not via_entry:
            add(entry_point(chain[-1]), key)
        if chain and (direct or not via_entry):
            # the other entry points may reach it past any set entry: hold them too (released with the key)
            for o in others:
                add(entry_point(o), key)
    return holds


def main():
    args = [a for a in sys.argv[1:] if not a.startswith('--')]
    holds = parse(open(args[0], errors='ignore').read())
    old = {}
    if os.path.exists(HELD):
        for l in open(HELD):
            fqn = l.split('#')[0].strip()
            if fqn:
                old[fqn] = l
    new, changed = [], {}
    for fqn in sorted(holds):
        if fqn in old:
            # held, released by stage-di once its keys were bound, and now short of another key: widen the line
            had = set(re.findall(r'\S+', old[fqn].split('# needs', 1)[1])) if '# needs' in old[fqn] else set()
            if not holds[fqn] <= had:
                changed[old[fqn]] = f'{fqn}  # needs {" ".join(sorted(had | holds[fqn]))}\n'
            continue
        new.append(f'{fqn}  # needs {" ".join(sorted(holds[fqn]))}\n')
    for l in new:
        print('hold:', l.rstrip())
    for a, b in changed.items():
        print('widen:', b.rstrip())
    if '--dry' not in sys.argv:
        if changed:  # targeted line edits (others append to this file at the same time)
            lines = open(HELD).readlines()
            open(HELD, 'w').writelines(changed.get(l if l.endswith('\n') else l + '\n', l) for l in lines)
        if new:
            with open(HELD, 'a') as f:
                f.writelines(new)
    print(f'di-held: {len(new)} new lines, {len(old)} held before')


if __name__ == '__main__':
    main()
