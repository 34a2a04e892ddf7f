# Stand-in for the app's backend: build tool. Reads the app's Gson DTOs (@SerializedName fields) and
# Retrofit interfaces under src/main/java and writes stubs/backend/resources/backend/schema.json, the
# wire shapes the stand-in server answers in (classes: fields with JSON name, type, nullability;
# enums: wire values; endpoints: method, path, return type).
# usage: python3 stubs/backend/tools/schema.py   (from the project root)
import json, os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..', '..')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
OUT = os.path.join(ROOT, 'stubs', 'backend', 'resources', 'backend', 'schema.json')

def strip(text):
    """blank out comments and string contents (keeping length), return (code, strings by position)"""
    out = list(text); i = 0; n = len(text); strings = {}
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i); j = n if j < 0 else j
            for k in range(i, j): out[k] = ' '
            i = j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2); j = n if j < 0 else j + 2
            for k in range(i, j):
                if out[k] != '\n': out[k] = ' '
            i = j
        elif text.startswith('"""', i):
            j = text.find('"""', i + 3); j = n if j < 0 else j + 3
            for k in range(i + 1, j - 1): out[k] = ' '
            i = j
        elif c == '"':
            j = i + 1
            while j < n and text[j] != '"' and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            strings[i] = text[i + 1:j]
            for k in range(i + 1, j): out[k] = ' '
            i = j + 1
        elif c == "'":
            j = i + 1
            while j < n and text[j] != "'" and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            for k in range(i + 1, j): out[k] = ' '
            i = j + 1
        else:
            i += 1
    return ''.join(out), strings

def match(code, i, o, c):
    d = 0
    for j in range(i, len(code)):
        if code[j] == o: d += 1
        elif code[j] == c:
            d -= 1
            if d == 0: return j
    return len(code) - 1

CLASS_RE = re.compile(r'\b(enum\s+class|data\s+class|sealed\s+class|abstract\s+class|open\s+class|class|interface|object)\s+([A-Za-z_][A-Za-z0-9_]*)')

def parse_file(path, classes, enums, endpoints):
    text = open(path, encoding='utf-8', errors='replace').read()
    code, strings = strip(text)
    pkg = re.search(r'^\s*package\s+([\w.]+)', code, re.M)
    pkg = pkg.group(1) if pkg else ''
    imports = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?', code, re.M):
        imports[m.group(2) or m.group(1).split('.')[-1]] = m.group(1)
    decls = []  # (name, kind, start, ctor(a,b), body(a,b))
    for m in CLASS_RE.finditer(code):
        # skip "fun interface", "companion object" names etc. are fine
        kind = m.group(1); name = m.group(2)
        if kind == 'object' and code[max(0, m.start() - 10):m.start()].strip().endswith('companion'):
            pass
        i = m.end(); ctor = body = None; tparams = []
        while i < len(code) and code[i] in ' \t': i += 1
        if i < len(code) and code[i] == '<':
            e0 = match(code, i, '<', '>')
            tparams = [re.sub(r'^(out|in|reified)\s+', '', x.strip()).split(':')[0].strip() for x in code[i + 1:e0].split(',')]
            i = e0 + 1
        TPARAMS[(path, name)] = tparams
        j = i
        while j < len(code) and code[j] in ' \t\n': j += 1
        k = code.find('constructor', j, j + 40)
        if k >= 0 and code[j:k].strip().replace('@Inject', '').strip() in ('', 'private', 'internal', 'public'):
            j = k + len('constructor')
            while j < len(code) and code[j] in ' \t\n': j += 1
        if j < len(code) and code[j] == '(':
            e = match(code, j, '(', ')'); ctor = (j, e); j = e + 1
        # body: next '{' before a line that starts another declaration
        k = j
        while k < len(code) and code[k] not in '{\n': k += 1
        if k < len(code) and code[k] == '\n':
            # supertypes may continue on following lines: look ahead a little
            rest = code[k:k + 400]
            mm = re.match(r'(\s*[:,][^\n{]*\n?)*\s*\{', rest)
            if mm: k = k + mm.end() - 1
        if k < len(code) and code[k] == '{':
            body = (k, match(code, k, '{', '}'))
        decls.append((name, kind, m.start(), ctor, body))
        # a superclass constructor call (": Category(...)"): Gson reads its fields too
        sm = re.search(r'(?:^|\))\s*:\s*([\w.]+)\s*\(', code[j:k]) if kind != 'interface' else None
        if sm: SUPERS.append((path, name, m.start(), sm.group(1)))
    def owner(pos):
        best = None
        for d in decls:
            for r in (d[3], d[4]):
                if r and r[0] <= pos <= r[1]:
                    if best is None or r[0] > best[1][0]: best = (d, r)
        return best
    def fqn_of(d):
        parts = [d[0]]; pos = d[2]
        while True:
            o = owner(pos)
            if not o: break
            parts.insert(0, o[0][0]); pos = o[0][2]
        return (pkg + '.' if pkg else '') + '.'.join(parts)
    local = {}
    for d in decls: local.setdefault(d[0], fqn_of(d))
    for (p, n, start, sup) in [x for x in SUPERS if x[0] == path and len(x) == 4]:
        d = next(d for d in decls if d[0] == n and d[2] == start)
        SUPERS[SUPERS.index((p, n, start, sup))] = (fqn_of(d), local.get(sup.split('.')[0], imports.get(sup.split('.')[0], pkg + '.' + sup)))
    cur_tparams = [[]]
    def resolve(t):
        t = t.strip()
        if t in cur_tparams[0]: return '$' + str(cur_tparams[0].index(t))
        base = t.split('.')[0]
        if base in local: return local[base] + t[len(base):]
        if base in imports: return imports[base] + t[len(base):]
        # a name written with its package (lab.ProductDto): that class, before same-named ones elsewhere
        if '.' in t and base[:1].islower(): return '~' + t
        return '~' + pkg + '.' + t
    def parse_type(t):
        t = t.strip()
        nullable = t.endswith('?')
        t = t.rstrip('?').strip()
        m = re.match(r'^([\w.]+)\s*(?:<(.*)>)?$', t, re.S)
        if not m: return {'t': 'Any', 'n': nullable}
        name, args = m.group(1), m.group(2)
        argl = []
        if args:
            d = 0; cur = ''
            for ch in args:
                if ch == '<': d += 1
                elif ch == '>': d -= 1
                if ch == ',' and d == 0: argl.append(cur); cur = ''
                else: cur += ch
            argl.append(cur)
        argl = [a.strip().replace('out ', '').replace('in ', '').strip() for a in argl]
        prim = {'Int': 'Int', 'Long': 'Long', 'Short': 'Int', 'Byte': 'Int', 'Double': 'Double', 'Float': 'Double',
                'String': 'String', 'Boolean': 'Boolean', 'Any': 'Any', 'Unit': 'Unit', 'Char': 'String',
                'Integer': 'Int', 'int': 'Int', 'long': 'Long', 'double': 'Double', 'float': 'Double', 'boolean': 'Boolean',
                'Object': 'Any', 'JsonObject': 'Any', 'JsonElement': 'Any', 'JsonArray': 'Any', 'Number': 'Double'}
        if name in prim: return {'t': prim[name], 'n': nullable}
        if name in ('List', 'MutableList', 'ArrayList', 'Set', 'Collection', 'Array', 'Iterable', 'MutableSet'):
            return {'t': 'List', 'n': nullable, 'a': [parse_type(argl[0]) if argl else {'t': 'Any', 'n': True}]}
        if name in ('IntArray', 'LongArray'):
            return {'t': 'List', 'n': nullable, 'a': [{'t': 'Int', 'n': False}]}
        if name in ('Map', 'HashMap', 'MutableMap', 'LinkedHashMap'):
            return {'t': 'Map', 'n': nullable, 'a': [parse_type(a) for a in argl]}
        r = {'t': resolve(name), 'n': nullable}
        if argl: r['a'] = [parse_type(a) for a in argl]
        return r
    # fields
    for m in re.finditer(r'@SerializedName\s*\(', code):
        e = match(code, m.end() - 1, '(', ')')
        names = [strings[p] for p in sorted(strings) if m.end() - 1 <= p <= e]
        if not names: continue
        after = code[e + 1:e + 600]
        fm = re.match(r'(?:\s*@[\w.]+(?:\([^)]*\))?)*\s*(?:(?:override|private|public|internal|protected|open|final|lateinit|@JvmField|transient)\s+)*(val|var)\s+`?(\w+)`?\s*(:|=)\s*', after)
        o = owner(m.start())
        if not o: continue
        d, _ = o
        cls = fqn_of(d)
        cur_tparams[0] = TPARAMS.get((path, d[0]), [])
        if d[1] == 'enum class':
            cm = re.match(r'\s*(\w+)', after)
            if cm: enums.setdefault(cls, {}).setdefault('values', []).append(names[0])
            continue
        if not fm:
            continue
        if fm.group(3) == '=':
            lit = after[fm.end():fm.end() + 40].strip()
            t = 'Boolean' if lit.startswith(('true', 'false')) else 'String' if lit.startswith('"') else \
                'Double' if re.match(r'-?\d+\.\d', lit) else 'Long' if re.match(r'-?\d+L', lit) else \
                'Int' if re.match(r'-?\d', lit) else 'List' if lit.startswith(('emptyList', 'listOf', 'arrayListOf')) else 'Any'
            classes.setdefault(cls, {'fields': []})['fields'].append({'json': names[0], 'kt': fm.group(2), 't': t, 'n': t == 'Any'})
            continue
        # type up to ',' ')' '=' or newline at depth 0
        s = e + 1 + fm.end(); d2 = 0; j = s
        while j < len(code):
            ch = code[j]
            if ch in '<(': d2 += 1
            elif ch in '>)':
                if d2 == 0: break
                d2 -= 1
            elif d2 == 0 and ch in ',=\n{': break
            j += 1
        typ = parse_type(code[s:j])
        classes.setdefault(cls, {'fields': []})['fields'].append({'json': names[0], 'kt': fm.group(2), **typ})
    # classes without @SerializedName: Gson uses the property names (kept aside, used when referenced)
    for d in decls:
        if d[3] and d[1] != 'enum class' and d[1] != 'interface':
            cls = fqn_of(d)
            if cls in classes: continue
            cur_tparams[0] = TPARAMS.get((path, d[0]), [])
            seg = code[d[3][0] + 1:d[3][1]]
            if 'SerializedName' in seg: continue
            fl = []
            depth = 0; cur = ''; parts = []
            for ch in seg:
                if ch in '(<{[': depth += 1
                elif ch in ')>}]': depth -= 1
                if ch == ',' and depth == 0: parts.append(cur); cur = ''; continue
                cur += ch
            parts.append(cur)
            for part in parts:
                pm = re.match(r'(?:\s*@[\w.:]+(?:\([^)]*\))?)*\s*(?:(?:override|private|public|internal|protected|open|final)\s+)*(val|var)\s+`?(\w+)`?\s*:\s*([^=]+)', part, re.S)
                if pm: fl.append({'json': pm.group(2), 'kt': pm.group(2), **parse_type(pm.group(3))})
            if fl: PLAIN[cls] = {'fields': fl}
    # enums without annotations: record constant names
    for d in decls:
        if d[1] == 'enum class' and d[4]:
            cls = fqn_of(d)
            b = code[d[4][0] + 1:d[4][1]]
            semi = b.find(';'); b = b if semi < 0 else b[:semi]
            consts = []
            depth = 0; cur = ''
            for ch in b:
                if ch in '({': depth += 1
                elif ch in ')}': depth -= 1
                elif ch == ',' and depth == 0: consts.append(cur); cur = ''; continue
                if depth == 0: cur += ch
            consts.append(cur)
            names = []
            for c in consts:
                annotated = 'SerializedName' in c
                c = re.sub(r'@[\w.]+(\s*\([^)]*\))?', '', c).strip()
                mm = re.match(r'(\w+)', c)
                if mm and not annotated: names.append(mm.group(1))
            enums.setdefault(cls, {})['constants'] = names
    # Retrofit endpoints
    for m in re.finditer(r'@(?:get:)?(GET|POST|PUT|DELETE|PATCH|HTTP)\s*\(', code):
        e = match(code, m.end() - 1, '(', ')')
        ps = [strings[p] for p in sorted(strings) if m.end() - 1 <= p <= e]
        if not ps: continue
        verb = m.group(1)
        if verb == 'HTTP':   # @HTTP(method = "DELETE", path = "...", hasBody = true)
            named = {}
            for p in sorted(strings):
                if m.end() - 1 <= p <= e:
                    k = re.search(r'(\w+)\s*=\s*$', code[m.end():p])
                    if k: named[k.group(1)] = strings[p]
            verb = named.get('method', ps[0]).upper()
            ps = [named.get('path', ps[-1])]
        fm = re.search(r'\bfun\s+(\w+)\s*\(', code[e:e + 2000])
        pm = re.match(r'\s*val\s+(\w+)\s*(?=:)', code[e + 1:e + 300])   # @get:GET("...") val name: Type
        if pm:
            fm = pm; a = b = e + pm.end()
        elif not fm: continue
        else:
            a = e + fm.end() - 1; b = match(code, a, '(', ')')
        params = []
        for pm in re.finditer(r'@(Query|Path|Body|QueryMap)\s*(?:\(\s*(?:value\s*=\s*)?(")?)?', code[a:b]):
            pos = a + pm.start()
            q = None
            if pm.group(2):
                q = strings.get(a + pm.end() - 1)
            params.append({'kind': pm.group(1), 'name': q})
        rest = code[b + 1:b + 400]
        rm = re.match(r'\s*:\s*', rest)
        rtype = None
        if rm:
            s = b + 1 + rm.end(); d2 = 0; j = s
            while j < len(code):
                ch = code[j]
                if ch == '<': d2 += 1
                elif ch == '>': d2 -= 1
                elif d2 == 0 and (ch == '\n' or ch == '{' or ch == '='): break
                j += 1
            rtype = parse_type(code[s:j])
        o = owner(m.start())
        iface = fqn_of(o[0]) if o else '?'
        cur_tparams[0] = []
        suspend = bool(re.search(r'\bsuspend\s+fun', code[e:e + fm.end() + 10]))
        endpoints.append({'iface': iface, 'fun': fm.group(1), 'method': verb, 'path': ps[0],
                          'params': params, 'returns': rtype, 'suspend': suspend})

PLAIN = {}
TPARAMS = {}
SUPERS = []  # (class, superclass) of the classes that call a superclass constructor

def main():
    classes, enums, endpoints = {}, {}, []
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            if f.endswith('.kt'):
                p = os.path.join(dp, f)
                t = open(p, encoding='utf-8', errors='replace').read()
                if 'SerializedName' in t or 'class ' in t or 'retrofit2.http' in t:
                    try: parse_file(p, classes, enums, endpoints)
                    except Exception as ex: print('skip', p, ex, file=sys.stderr)
    simple = {}
    for k in list(classes) + list(enums) + list(PLAIN):
        simple.setdefault(k.split('.')[-1], []).append(k)
    def fix(t):
        if not isinstance(t, dict): return
        n = t.get('t', '')
        if n.startswith('$'): return
        if n.startswith('~'):
            q = n[1:]
            if q in classes or q in enums: t['t'] = q
            elif q in PLAIN: t['t'] = q; pull(q)
            else:
                cands = simple.get(q.split('.')[-1], [])
                t['t'] = cands[0] if len(cands) == 1 else ('Any' if not cands else sorted(cands, key=lambda c: -len(classes.get(c, PLAIN.get(c, {})).get('fields', [])))[0])
                if t['t'] in PLAIN: pull(t['t'])
        elif n in PLAIN: pull(n)
        for a in t.get('a', []): fix(a)
    def pull(q):
        if q in classes: return
        classes[q] = PLAIN[q]
        for f in classes[q]['fields']: fix(f)
    for c in list(classes.values()):
        for f in c['fields']: fix(f)
    # a class's shape includes the fields of its superclass (Gson reads both)
    for cls, sup in SUPERS:
        if cls in classes and sup in classes:
            own = {f['json'] for f in classes[cls]['fields']}
            classes[cls]['fields'] += [f for f in classes[sup]['fields'] if f['json'] not in own]
    for e in endpoints:
        fix(e['returns'])
    # keep only enums referenced by fields or endpoints
    with open(OUT, 'w') as out:
        out.write('{"_about": "Stand-in for the app\'s backend (the servers are outside code): wire shapes of the app\'s DTOs and Retrofit endpoints, made by stubs/backend/tools/schema.py",\n')
        body = json.dumps({'classes': classes, 'enums': enums, 'endpoints': endpoints}, separators=(',', ':'), sort_keys=True)
        out.write(body[1:] + '\n')
    print(len(classes), 'classes', len(enums), 'enums', len(endpoints), 'endpoints')

main()
