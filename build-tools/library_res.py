#!/usr/bin/env python3
"""Prepare the res/ folders of Android library AARs for Debian's aapt v1 (API 29 framework-res).

Usage:
  library_res.py --out DIR --app-res RES [--framework APK] [--aapt AAPT] AAR [AAR ...]

Each AAR that holds res/ files is extracted to DIR/<aar name>/res. What aapt v1 against the API 29
framework cannot take is rewritten there, and nothing else:
  * <id name="x"/>                -> <item type="id" name="x"/>
  * <macro> definitions are dropped and their @macro/ references replaced by the macro's value;
    <overlayable>, <public>, <public-group> and <staging-public-group*> are dropped;
  * <aapt:attr> inline resources are moved to files of their own (<file>__<n>.xml) and referenced;
  * @id/x that refers forward to an @+id/x of the same file becomes @+id/x;
  * android: attributes unknown to the framework are dropped from styles and XML files; in a
    <declare-styleable> they become an attr named android_<name>, so the library's R.styleable
    field keeps its name (the attr is never set);
  * a formatted <attr name="android:x"> in a <declare-styleable> loses its format;
  * values, style items and attributes that refer to framework resources missing from the API 29
    table are dropped (a file in a qualified folder such as color-v31 is dropped whole), and so is
    what refers to a resource of the library that was dropped this way and has no other definition;
  * an attr defined in the app or in a library earlier in the order with another format, or with
    enum/flag values (aapt v1 rejects those twice even when they are equal), loses its definition
    (top level: dropped; in a <declare-styleable>: left as a plain reference);
  * a <dimen> holding a fraction (30%) becomes <item type="dimen" format="fraction">.
Library order (first wins, as in aapt's -S order): the AARs as given, the old support libraries
(android.support.*, android.arch.*) last. Resource types that only the libraries have get one
<public> entry each in a type slot that the app does not use (never 0x01) in DIR/_types/res.
Writes DIR/packages.txt (library packages, ':'-separated, for --extra-packages) and DIR/aapt-args.txt
(the '-S dir' arguments in order).
"""
import argparse
import os
import re
import shutil
import subprocess
import zipfile
import xml.parsers.expat

ANDROID = 'http://schemas.android.com/apk/res/android'
LEGACY = ('android.support.', 'android.arch.')
DROP_TAGS = {'macro', 'overlayable', 'public', 'public-group', 'staging-public-group',
             'staging-public-group-final'}
# type of an <aapt:attr name="android:..."> inline resource
INLINE_TYPES = {'drawable': 'drawable', 'animation': 'animator', 'interpolator': 'interpolator',
                'fillColor': 'color', 'strokeColor': 'color', 'color': 'color'}
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'array': 'array',
               'declare-styleable': None, 'eat-comment': None, 'skip': None}
FW_REF = re.compile(r'@\+?android:([a-z]+)/([A-Za-z0-9_.]+)')
LIB_REF = re.compile(r'@\+?([a-z]+)/([A-Za-z0-9_.]+)')
FW_ATTR_REF = re.compile(r'\?android:(?:attr/)?([A-Za-z0-9_.]+)')


class Node:
    def __init__(self, tag, attrs, start, parent):
        self.tag, self.attrs, self.start, self.parent = tag, attrs, start, parent
        self.children, self.stag_end, self.end, self.close = [], None, None, None


def parse(data):
    """Element tree with byte spans: start, stag_end (after the start tag), close (start of the end tag), end."""
    p = xml.parsers.expat.ParserCreate()
    root = Node(None, {}, 0, None)
    stack = [root]

    def tag_end(i):
        q = None
        while True:
            c = data[i:i + 1]
            if q:
                if c == q:
                    q = None
            elif c in (b'"', b"'"):
                q = c
            elif c == b'>':
                return i + 1
            i += 1

    def start(tag, attrs):
        n = Node(tag, attrs, p.CurrentByteIndex, stack[-1])
        n.stag_end = tag_end(n.start)
        stack[-1].children.append(n)
        stack.append(n)

    def end(tag):
        n = stack.pop()
        if data[n.stag_end - 2:n.stag_end] == b'/>':
            n.close = n.end = n.stag_end
        else:
            n.close = p.CurrentByteIndex
            n.end = data.index(b'>', n.close) + 1

    p.StartElementHandler, p.EndElementHandler = start, end
    p.Parse(data, True)
    return root


def text(data, n):
    return data[n.stag_end:n.close].decode('utf-8')


def apply_edits(data, edits):
    """edits: (start, end, bytes); an edit inside an earlier, larger one is skipped."""
    out, pos = [], 0
    for s, e, rep in sorted(edits, key=lambda x: (x[0], -x[1])):
        if s < pos:
            continue
        out += [data[pos:s], rep]
        pos = e
    return b''.join(out) + data[pos:]


def framework_table(aapt, apk):
    """{type: set(public names)} of the framework."""
    out = subprocess.run([aapt, 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
    fw = {}
    for m in re.finditer(r'spec resource 0x01\w+ android:(\w+)/([^:]+): flags=0x(\w+)', out):
        if int(m.group(3), 16) & 0x40000000:
            fw.setdefault(m.group(1), set()).add(m.group(2))
    return fw


class Fixer:
    def __init__(self, fw):
        self.fw = fw
        self.attr_owner = {}   # attr name -> (signature, source)
        self.log = []
        self.stats = {}
        self.gone = set()      # (type, name) of the library that were dropped and have no other definition
        self.dropped = set()

    def count(self, kind):
        self.stats[kind] = self.stats.get(kind, 0) + 1

    def fw_ok(self, s):
        """False if s refers to a framework resource or attr missing from the framework table."""
        for m in FW_REF.finditer(s):
            t = 'attr' if m.group(1) == 'attr' else m.group(1)
            if m.group(2) not in self.fw.get(t, ()):
                return False
        if any((m.group(1), m.group(2)) in self.gone for m in LIB_REF.finditer(s)):
            return False
        return all(m.group(1) in self.fw.get('attr', ()) for m in FW_ATTR_REF.finditer(s))

    @staticmethod
    def attr_sig(n):
        fmt = '|'.join(sorted(n.attrs.get('format', '').split('|'))) if n.attrs.get('format') else ''
        kids = sorted((c.tag, c.attrs.get('name', ''), c.attrs.get('value', '')) for c in n.children
                      if c.tag in ('enum', 'flag'))
        return fmt, tuple(kids)

    def is_def(self, n):
        return bool(n.attrs.get('format')) or any(c.tag in ('enum', 'flag') for c in n.children)

    def own_attrs(self, path, src):
        """Register the attrs defined in a values file without changing it (the app's own res)."""
        root = parse(open(path, 'rb').read())
        for res in root.children:
            for n in res.children:
                for a in ([n] if n.tag == 'attr' else n.children if n.tag == 'declare-styleable' else []):
                    if a.tag == 'attr' and self.is_def(a) and not a.attrs['name'].startswith('android:'):
                        self.attr_owner.setdefault(a.attrs['name'], (self.attr_sig(a), src))

    def values(self, data, src, macros, types):
        root = parse(data)
        edits = []
        for res in root.children:
            for n in res.children:
                name = n.attrs.get('name', '')
                if n.tag == 'id':
                    edits.append((n.start, n.end, ('<item type="id" name="%s"/>' % name).encode()))
                    self.count('<id> rewritten')
                elif n.tag == 'dimen' and re.fullmatch(r'\s*-?[\d.]+%p?\s*', text(data, n)):
                    # aapt2 takes a fraction as a <dimen>; aapt v1 wants it spelled out
                    edits.append((n.start, n.end, ('<item name="%s" type="dimen" format="fraction">%s</item>' % (
                        name, text(data, n).strip())).encode()))
                    self.count('fraction <dimen> rewritten')
                    types.add('dimen')
                elif n.tag in DROP_TAGS:
                    edits.append((n.start, n.end, b''))
                    self.count('<%s> dropped' % n.tag)
                elif n.tag == 'attr':
                    self.attr(data, n, src, edits, top=True)
                elif n.tag == 'declare-styleable':
                    for a in n.children:
                        if a.tag == 'attr':
                            self.attr(data, a, src, edits, top=False)
                elif n.tag == 'style':
                    parent = n.attrs.get('parent', '')
                    if not self.fw_ok(parent):
                        self.log.append('%s: style %s parent %s unknown' % (src, name, parent))
                    for it in n.children:
                        iname = it.attrs.get('name', '')
                        if (iname.startswith('android:') and iname[8:] not in self.fw['attr']) \
                                or not self.fw_ok(text(data, it)):
                            edits.append((it.start, it.end, b''))
                            self.count('style item dropped (unknown framework attr/resource)')
                        else:
                            self.macro_refs(data, it, macros, edits)
                    types.add('style')
                else:
                    if not self.fw_ok(data[n.stag_end:n.close].decode()):
                        edits.append((n.start, n.end, b''))
                        self.count('value dropped (unknown framework resource)')
                        t = n.attrs.get('type') if n.tag == 'item' else VALUE_TYPES.get(n.tag, n.tag)
                        self.dropped.add((t, name))
                        continue
                    self.macro_refs(data, n, macros, edits)
                    t = n.attrs.get('type') if n.tag == 'item' else VALUE_TYPES.get(n.tag, n.tag)
                    if t:
                        types.add(t)
                if n.tag == 'id':
                    types.add('id')
                elif n.tag in ('attr', 'declare-styleable'):
                    types.add('attr')
        return apply_edits(data, edits)

    def macro_refs(self, data, n, macros, edits):
        s = text(data, n)
        if '@macro/' in s and not n.children:
            edits.append((n.stag_end, n.close, resolve_macros(s, macros).encode()))
            self.count('@macro/ reference replaced')

    def attr(self, data, n, src, edits, top):
        name = n.attrs.get('name', '')
        if name.startswith('android:'):
            if name[8:] not in self.fw['attr']:
                # keep the R.styleable field name; the app-namespace attr is never set
                edits.append((n.start, n.end, ('<attr name="android_%s" format="%s"/>' % (
                    name[8:], n.attrs.get('format') or 'reference|color|dimension|float|integer|string|boolean|fraction'
                )).encode()))
                self.count('unknown android: attr in styleable renamed')
            elif self.is_def(n):
                edits.append((n.start, n.end, ('<attr name="%s"/>' % name).encode()))
                self.count('format of android: attr dropped')
            return
        if not self.is_def(n) and not top:
            return
        sig = self.attr_sig(n)
        own = self.attr_owner.setdefault(name, (sig, src))
        if own[1] != src and (own[0] != sig or sig[1]):   # aapt v1 rejects even identical enum/flag attrs
            self.log.append('%s: attr %s %s dropped, defined by %s as %s' % (src, name, sig, own[1], own[0]))
            edits.append((n.start, n.end, b'' if top else ('<attr name="%s"/>' % name).encode()))
            self.count('duplicate attr definition dropped')

    def xml_file(self, data, macros, known):
        """Fix a non-values XML file. Returns (bytes or None to drop the file, [(type, name, bytes)] new files)."""
        root = parse(data)
        edits, extra = [], []
        decls = re.findall(rb'\s(xmlns:\w+="[^"]*")', data[root.children[0].start:root.children[0].stag_end])
        count = [0]

        def walk(n):
            stag = data[n.start:n.stag_end]
            for k, v in n.attrs.items():
                bad = (k.startswith('android:') and k[8:] not in self.fw['attr']) or not self.fw_ok(v)
                if bad and known:
                    return False    # a file for a qualified configuration is dropped whole
                m = re.search(rb'\s+' + re.escape(k.encode()) + rb'\s*=\s*("[^"]*"|\'[^\']*\')', stag)
                if bad:
                    edits.append((n.start + m.start(), n.start + m.end(), b''))
                    self.count('XML attribute dropped (unknown framework attr/resource)')
                elif v.startswith('@id/') and ('@+id/' + v[4:]).encode() in data:
                    # a forward reference to an id that the file creates later: aapt v1 needs the '+'
                    edits.append((n.start + m.start(1) + 1, n.start + m.start(1) + 2, b'@+'))
                    self.count('forward @id/ made @+id/')
                elif '@macro/' in v:
                    edits.append((n.start + m.start(1) + 1, n.start + m.end(1) - 1,
                                  resolve_macros(v, macros).encode()))
            for c in n.children:
                if c.tag == 'aapt:attr':
                    aname = c.attrs.get('name', '')
                    inner = [x for x in c.children]
                    t = INLINE_TYPES.get(aname.split(':')[-1])
                    if not t or len(inner) != 1:
                        return False
                    x = inner[0]
                    fname = '%d' % count[0]
                    count[0] += 1
                    body = data[x.start:x.end]
                    stag = data[x.start:x.stag_end]
                    add = b''.join(b' ' + d for d in decls if d.split(b'=')[0] + b'=' not in stag)
                    body = body[:len(x.tag) + 1] + add + body[len(x.tag) + 1:]
                    self.count('<aapt:attr> moved to a file')
                    extra.append((t, fname, b'<?xml version="1.0" encoding="utf-8"?>\n' + body + b'\n'))
                    edits.append((c.start, c.end, b''))
                    at = n.stag_end - (2 if data[n.stag_end - 2:n.stag_end] == b'/>' else 1)
                    edits.append((at, at, (' %s="@%s/{NAME}__%s"' % (aname, t, fname)).encode()))
                elif walk(c) is False:
                    return False
            return True

        if walk(root.children[0]) is False:
            return None, []
        return apply_edits(data, edits), extra


def resolve_macros(s, macros, depth=0):
    def rep(m):
        v = macros.get(m.group(1))
        if v is None:
            raise SystemExit('undefined macro ' + m.group(0))
        return resolve_macros(v.strip(), macros, depth + 1) if depth < 20 else v
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', rep, s)


def prepare(aar, dest, fixer, src):
    """Extract and fix one AAR's res into dest. Returns (package, resource types) or None if it has none."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return None
        pkg = re.search(rb'\spackage\s*=\s*"([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        shutil.rmtree(dest, ignore_errors=True)
        files = {}
        for n in names:
            files[n[4:]] = z.read(n)
    macros = {}
    for rel, data in files.items():
        if rel.startswith('values') and rel.endswith('.xml') and b'<macro' in data:
            root = parse(data)
            for res in root.children:
                for n in res.children:
                    if n.tag == 'macro':
                        macros[n.attrs['name']] = text(data, n)
    fixer.gone = set()
    nlog, stats = len(fixer.log), dict(fixer.stats)
    while True:   # values that refer to dropped resources are dropped too, until nothing changes
        del fixer.log[nlog:]
        fixer.stats = dict(stats)
        fixer.dropped, types, out = set(), set(), {}
        for rel, data in sorted(files.items()):
            d, f = rel.split('/', 1)
            t = d.split('-')[0]
            if t == 'values':
                if f.endswith('.xml'):
                    data = fixer.values(data, src, macros, types)
                out[rel] = data
                continue
            types.add(t)
            if not f.endswith('.xml') or f.endswith('.9.png'):
                out[rel] = data
                continue
            queue = [(d, f[:-4], data)]
            while queue:
                d2, base, body = queue.pop()
                fixed, extra = fixer.xml_file(body, macros, known='-' in d2)
                if fixed is None:
                    fixer.dropped.add((d2.split('-')[0], base))
                    fixer.count('qualified file dropped')
                    fixer.log.append('%s: %s/%s.xml dropped' % (src, d2, base))
                    continue
                out['%s/%s.xml' % (d2, base)] = fixed.replace(b'{NAME}', base.encode())
                q = d2.split('-', 1)
                for t2, n2, b2 in extra:
                    d3 = t2 + ('-' + q[1] if len(q) > 1 else '')
                    queue.append((d3, '%s__%s' % (base, n2), b2))
                    types.add(t2)
        defined = set()
        for rel, data in out.items():
            d, f = rel.split('/', 1)
            if d.split('-')[0] != 'values':
                defined.add((d.split('-')[0], f.split('.')[0]))
            elif f.endswith('.xml'):
                for tag, attrs in re.findall(rb'<([\w-]+)(\s[^>]*?name="[^"]+"[^>]*)>', data):
                    t = re.search(rb'type="(\w+)"', attrs) if tag == b'item' else None
                    t = t.group(1).decode() if t else VALUE_TYPES.get(tag.decode(), tag.decode())
                    defined.add((t, re.search(rb'name="([^"]+)"', attrs).group(1).decode()))
        if fixer.dropped - defined <= fixer.gone:
            break
        fixer.gone |= fixer.dropped - defined
    for rel, data in out.items():
        p = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'wb') as fh:
            fh.write(data)
    return pkg, types


def first_of_type(dirs, t):
    """Any resource name of type t in the prepared dirs (file-based or values-defined)."""
    names = []
    for res in dirs:
        for d in sorted(os.listdir(res)):
            if d.split('-')[0] == t:
                names += [f.split('.')[0] for f in os.listdir(os.path.join(res, d))]
            elif d.split('-')[0] == 'values' and '-' not in d:
                for f in os.listdir(os.path.join(res, d)):
                    s = open(os.path.join(res, d, f), encoding='utf-8').read()
                    names += re.findall(r'<(?:%s|item type="%s")\s[^>]*?name="([^"]+)"' % (t, t), s)
    return sorted(names, key=lambda n: ('__' in n, n))[0]


def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--out', required=True, help='output folder, e.g. target/library-res')
    ap.add_argument('--app-res', required=True, help="the app's res folder (its attrs and <public> types win)")
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('aars', nargs='+', help='AAR files; a single argument may hold several, space-separated')
    a = ap.parse_args()
    aars = [x for arg in a.aars for x in arg.split() if x.endswith('.aar')]
    fixer = Fixer(framework_table(a.aapt, a.framework))
    app_types, used_slots = set(), set()
    for d in sorted(os.listdir(a.app_res)):
        if d.split('-')[0] == 'values':
            for f in sorted(os.listdir(os.path.join(a.app_res, d))):
                if f.endswith('.xml'):
                    p = os.path.join(a.app_res, d, f)
                    fixer.own_attrs(p, 'app')
                    for t, i in re.findall(r'<public\s+type="(\w+)"[^>]*?id="0x7f(\w\w)', open(p, encoding='utf-8').read()):
                        app_types.add(t)
                        used_slots.add(int(i, 16))
    # the old support libraries go last: the newer androidx/material definitions win
    order = []
    for f in aars:
        with zipfile.ZipFile(f) as z:
            m = re.search(rb'\spackage\s*=\s*"([^"]+)"', z.read('AndroidManifest.xml')) \
                if 'AndroidManifest.xml' in z.namelist() else None
        legacy = bool(m) and m.group(1).decode().startswith(LEGACY)
        order.append((legacy, len(order), f))
    os.makedirs(a.out, exist_ok=True)
    dirs, pkgs, types, seen = [], [], set(), set()
    for _, _, f in sorted(order):
        name = os.path.basename(f)[:-4]
        while name in seen:
            name += '_'
        seen.add(name)
        r = prepare(f, os.path.join(a.out, name, 'res'), fixer, name)
        if r is None:
            continue
        dirs.append(os.path.join(a.out, name, 'res'))
        if r[0] not in pkgs:
            pkgs.append(r[0])
        types |= r[1]
    # aapt v1 puts a type without a <public> entry into slot 0x01 and then fails ("First type is not attr!")
    pub = os.path.join(a.out, '_types', 'res', 'values')
    shutil.rmtree(os.path.dirname(os.path.dirname(pub)), ignore_errors=True)
    lib_only = sorted(types - app_types - {'attr', 'styleable'}, key=lambda t: (t != 'anim', t))
    if lib_only:
        free = [s for s in range(2, 0x80) if s not in used_slots]
        os.makedirs(pub)
        with open(os.path.join(pub, 'public.xml'), 'w') as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for t, s in zip(lib_only, free):
                fh.write('    <public type="%s" name="%s" id="0x7f%02x0000"/>\n' % (t, first_of_type(dirs, t), s))
            fh.write('</resources>\n')
        dirs.append(os.path.dirname(pub))
    with open(os.path.join(a.out, 'packages.txt'), 'w') as fh:
        fh.write(':'.join(pkgs) + '\n')
    with open(os.path.join(a.out, 'aapt-args.txt'), 'w') as fh:
        fh.write(' '.join('-S ' + d for d in dirs) + '\n')
    with open(os.path.join(a.out, 'changes.log'), 'w') as fh:
        fh.write(''.join('%6d %s\n' % (v, k) for k, v in sorted(fixer.stats.items())))
        fh.write('\n'.join(fixer.log) + '\n')
    print('library_res: %d res folders, %d packages, %d changes logged' % (len(dirs), len(pkgs), len(fixer.log)))


if __name__ == '__main__':
    main()
