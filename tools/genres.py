#!/usr/bin/env python3
"""Writes src/main/res from the sources under src/main/java.

    python3 tools/genres.py                      rewrites src/main/res
    python3 tools/genres.py --check R.java       compares an aapt-generated R.java with the code

It reads every .java/.kt file, collects each R.<type>.<name> named through the app's R packages
(APP_R_PACKAGES, plus the checked-in com.raldevio.shop.R and q.rorbin.badgeview.R) and each
@string/<name> of src/main/AndroidManifest.xml, and writes one plain resource per name:
  values/   strings, plurals, arrays, colours, dimens, styles, attrs + declare-styleable, ids, and
            public.xml pinning every number of the checked-in R classes and of literal numbers
  layout/   the views each layout's ViewBinding class binds (whole), plus what ButterKnife
            *_ViewBinding classes, @BindView fields and findViewById calls look up in it (a screen's
            unchecked lookups in its own layout, or in a base screen's, even beside a ViewBinding class);
            ViewStubs point at the layout the code inflates them into
  drawable/ mipmap/   one solid placeholder shape per name (PNG; APNG/GIF where the code decodes
            those; XML selector for *_selector names)
  anim/ menu/ raw/ xml/   from the tables below
The whole of src/main/res is rewritten on every run (deterministic). What a script cannot infer
is kept in tables in this file: STRING_VALUES, PLURALS_TEXT, ARRAYS, STYLES, STYLEABLES, DIMEN_VALUES,
ANIM_XML, RAW_FILES, XML_FILES, LITERAL_RES, SYNTHETIC_LAYOUTS, VIEW_ATTRS, DRAWER_LAYOUTS.
Files put under tools/res-hand/ (none at present) would be copied over the generated ones. The Kotlin stand-ins for
kotlinx.android.synthetic (stubs/java/kotlinx/android/synthetic/main/**) are hand-written and
not touched by this script.
Standard library only.
"""
import collections
import json
import os
import re
import shutil
import struct
import sys
import zlib
from xml.sax.saxutils import escape as xml_escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
RES = os.path.join(ROOT, 'src', 'main', 'res')
HAND = os.path.join(ROOT, 'tools', 'res-hand')

# Packages whose R class aapt generates from src/main/res (the lead passes them to
# --extra-packages; the app's own package is com.seltanex.soltefen.bbmemo).
APP_R_PACKAGES = [
    'com.seltanex.soltefen', 'com.seltanex.soltefen.bbmemo', 'com.soltefen.th_base',
    'com.soltefen.thcommon', 'com.soltefen.th_camera', 'com.soltefen.lego',
    'com.pribevia.calendar', 'com.h3c.video', 'com.soltefen.emojikeyboardlibrary',
]
# R classes checked in with fixed numbers: every name they hold gets exactly that id.
FIXED_R_FILES = {
    'com.raldevio.shop': 'com/raldevio/shop/R.java',
    'q.rorbin.badgeview': 'q/rorbin/badgeview/R.java',
}

WARN = []


def warn(msg):
    if msg not in WARN:
        WARN.append(msg)


# ---------------------------------------------------------------------------------------------
# Sources
# ---------------------------------------------------------------------------------------------

class SrcFile:
    __slots__ = ('path', 'rel', 'text', 'code', 'pkg', 'imports', 'rpkg', 'kt', 'refs', 'cls')

    def __init__(self, path):
        self.path = path
        self.refs = []
        self.rel = os.path.relpath(path, SRC)
        self.kt = path.endswith('.kt')
        with open(path, encoding='utf-8') as fh:
            self.text = fh.read()
        self.code = strip_comments(self.text)
        m = re.search(r'^\s*package\s+([\w.]+)', self.code, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+([\w.]+?)(?:\s+as\s+(\w+))?\s*;?\s*$', self.code, re.M):
            fq = m.group(1)
            self.imports[m.group(2) or fq.rsplit('.', 1)[-1]] = fq
        r = self.imports.get('R')
        self.rpkg = r[:-2] if r and r.endswith('.R') else self.pkg
        m = re.search(r'\b(?:class|object|interface)\s+(\w+)', self.code)
        self.cls = m.group(1) if m else os.path.splitext(os.path.basename(path))[0]

    def resolve(self, simple):
        """Fully qualified class name of a simple (or dotted) type name used in this file."""
        simple = simple.strip()
        if '.' in simple:
            head, rest = simple.split('.', 1)
            if head in self.imports:
                return self.imports[head] + '$' + rest.replace('.', '$')
            if head[:1].islower():
                return simple
            return self.pkg + '.' + head + '$' + rest.replace('.', '$') if CLASSES.get(self.pkg + '.' + head) else simple
        if simple in self.imports:
            return self.imports[simple]
        if simple in ANDROID_VIEW_CLASSES:
            return ANDROID_VIEW_CLASSES[simple]
        cand = self.pkg + '.' + simple
        if cand in CLASSES:
            return cand
        # nested class of this file's class
        for c in CLASSES_BY_SIMPLE.get(simple, ()):
            if c.startswith(self.pkg + '.'):
                return c
        return cand


def strip_comments(s):
    """Blank out comments but keep strings and offsets (same length)."""
    out = []
    i, n = 0, len(s)
    while i < n:
        c = s[i]
        if c == '/' and i + 1 < n and s[i + 1] == '/':
            j = s.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i))
            i = j
        elif c == '/' and i + 1 < n and s[i + 1] == '*':
            j = s.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', s[i:j]))
            i = j
        elif c == '"':
            if s.startswith('"""', i):
                j = s.find('"""', i + 3)
                j = n if j < 0 else j + 3
            else:
                j = i + 1
                while j < n and s[j] != '"' and s[j] != '\n':
                    j += 2 if s[j] == '\\' else 1
                j += 1
            out.append(s[i:j])
            i = j
        elif c == "'":
            j = i + 1
            while j < n and s[j] != "'" and s[j] != '\n' and j - i < 8:
                j += 2 if s[j] == '\\' else 1
            j += 1
            out.append(s[i:j])
            i = j
        else:
            out.append(c)
            i += 1
    return ''.join(out)


ANDROID_VIEW_CLASSES = {}
for _n in ('View ViewGroup ViewStub SurfaceView TextureView').split():
    ANDROID_VIEW_CLASSES[_n] = 'android.view.' + _n
for _n in ('TextView EditText Button ImageView ImageButton LinearLayout FrameLayout RelativeLayout '
           'ScrollView HorizontalScrollView ProgressBar SeekBar RatingBar CheckBox RadioButton '
           'RadioGroup Switch ToggleButton Space ListView GridView Spinner VideoView ViewFlipper '
           'ViewAnimator ViewSwitcher TextSwitcher ImageSwitcher TableLayout TableRow GridLayout '
           'CheckedTextView Chronometer AutoCompleteTextView MultiAutoCompleteTextView NumberPicker '
           'DatePicker TimePicker CalendarView SearchView TabHost TabWidget Toolbar AbsoluteLayout '
           'ExpandableListView QuickContactBadge ZoomButton HorizontalScrollView').split():
    ANDROID_VIEW_CLASSES[_n] = 'android.widget.' + _n
ANDROID_VIEW_CLASSES['WebView'] = 'android.webkit.WebView'

FILES = []
CLASSES = {}            # fq name -> superclass fq name (as far as known)
CLASSES_BY_SIMPLE = collections.defaultdict(list)
FILE_OF_CLASS = {}
CLASS_RANGE = {}
CLASS_DECL = {}


def find_body(s, pos):
    """(start, end) of the {...} body of a declaration starting at pos; (pos, pos) if none."""
    i = pos
    depth = 0
    n = len(s)
    while i < n:
        c = s[i]
        if c in '(<':
            depth += 1
        elif c in ')>':
            depth -= 1
        elif c == ';' and depth <= 0:
            return (pos, i)
        elif c == '{' and depth <= 0:
            j = match_brace(s, i)
            return (i, j if j > 0 else n)
        elif c == '\n' and depth <= 0 and i > pos:
            rest = s[i:i + 300].lstrip()
            if rest and not rest.startswith(('{', ':', '(', 'constructor', '@', '<', 'extends', 'implements', ',', 'where', 'private', 'internal', 'public')) and not s[pos:i].rstrip().endswith((',', ':', '(')):
                return (pos, i)
        i += 1
    return (pos, n)


def match_brace(s, i):
    depth = 0
    n = len(s)
    while i < n:
        c = s[i]
        if c == '"':
            j = i + 1
            while j < n and s[j] != '"' and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            i = j + 1
            continue
        if c == '{':
            depth += 1
        elif c == '}':
            depth -= 1
            if depth == 0:
                return i
        i += 1
    return -1


def load_sources():
    for dp, dn, fn in os.walk(SRC):
        dn.sort()
        for f in sorted(fn):
            if f.endswith(('.java', '.kt')):
                FILES.append(SrcFile(os.path.join(dp, f)))
    # class index: nested classes get Outer$Inner names from brace nesting
    decl = re.compile(r'\b(?:class|interface|object)\s+(\w+)')
    for sf in FILES:
        sf_classes = []
        for m in decl.finditer(sf.code):
            name = m.group(1)
            pre = sf.code[max(0, m.start() - 30):m.start()]
            if re.search(r'(?:\.|::)\s*$', pre) or re.search(r'companion\s*$', pre):
                continue
            body = find_body(sf.code, m.end())
            outer = [c for c in sf_classes if c[1] < m.start() < c[2]]
            outer = max(outer, key=lambda c: c[1]) if outer else None
            fq = (outer[0] + '$' + name) if outer else (sf.pkg + '.' + name)
            sf_classes.append((fq, body[0], body[1]))
            CLASSES[fq] = superclass_at(sf, m.end())
            CLASSES_BY_SIMPLE[name].append(fq)
            FILE_OF_CLASS[fq] = sf
            CLASS_RANGE[fq] = body
            CLASS_DECL[fq] = m.start()
    # resolve superclass simple names now that the index exists
    for fq, sup in list(CLASSES.items()):
        if sup:
            CLASSES[fq] = FILE_OF_CLASS[fq].resolve(sup)


def superclass_at(sf, pos):
    s = sf.code
    if sf.kt:
        # skip generics, annotations, 'constructor' keyword and the primary constructor
        i = pos
        n = len(s)
        depth = 0
        while i < n:
            c = s[i]
            if c in '(<':
                depth += 1
            elif c in ')>':
                depth -= 1
            elif depth == 0 and c == ':':
                m = re.match(r'\s*([\w.]+)', s[i + 1:])
                return m.group(1) if m else None
            elif depth == 0 and c in '{\n' and not s[pos:i].strip().endswith((',', '(')):
                # a newline may still precede ':' in multi-line headers
                if c == '{':
                    return None
                rest = s[i:i + 200].lstrip()
                if not rest.startswith((':', '(', 'constructor', '@', '<')):
                    return None
            i += 1
        return None
    m = re.match(r'\s*(?:<[^{]*?>)?\s*extends\s+([\w.]+)', s[pos:pos + 400])
    return m.group(1) if m else None


def is_subclass(fq, bases, depth=0):
    """True when fq is (or extends) one of bases (fully qualified names or simple names)."""
    if fq is None or depth > 20:
        return False
    simple = fq.rsplit('.', 1)[-1].split('$')[-1]
    if fq in bases or simple in bases:
        return True
    sup = CLASSES.get(fq)
    return is_subclass(sup, bases, depth + 1) if sup else False


# ---------------------------------------------------------------------------------------------
# R references
# ---------------------------------------------------------------------------------------------

REF_RE = re.compile(r'(?<![\w.])R\.(\w+)\.(\w+)')
FQ_REF_RE = re.compile(r'\b((?:[a-z]\w*\.)+)R\.(\w+)\.(\w+)')

USED = collections.defaultdict(set)      # type -> names
FIXED = {}                               # (type, name) -> id from the checked-in R classes
REF_SITES = collections.defaultdict(list)  # (type, name) -> [(SrcFile, pos)]


def collect_refs():
    app = set(APP_R_PACKAGES) | set(FIXED_R_FILES)
    for sf in FILES:
        if sf.rel in FIXED_R_FILES.values():
            continue
        sf.refs = []
        if sf.rpkg in app:
            for m in REF_RE.finditer(sf.code):
                sf.refs.append((m.group(1), m.group(2), m.start()))
        for m in FQ_REF_RE.finditer(sf.code):
            if m.group(1)[:-1] in app:
                sf.refs.append((m.group(2), m.group(3), m.start()))
        for t, n, p in sf.refs:
            USED[t].add(n)
            REF_SITES[(t, n)].append((sf, p))
    with open(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8') as fh:
        USED['string'].update(re.findall(r'"@string/(\w+)"', fh.read()))  # meta-data values that libraries read
    for pkg, rel in FIXED_R_FILES.items():
        cur = None
        for line in open(os.path.join(SRC, rel), encoding='utf-8'):
            m = re.search(r'class (\w+) \{', line)
            if m:
                cur = m.group(1)
                continue
            m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if m and cur:
                FIXED[(cur, m.group(1))] = int(m.group(2), 0)
                USED[cur].add(m.group(1))


# ---------------------------------------------------------------------------------------------
# small text helpers
# ---------------------------------------------------------------------------------------------

def match_paren_back(s, j):
    """s[j] == ')' ; index of the matching '(' (-1 if none)."""
    depth = 0
    k = j
    while k >= 0:
        if s[k] == ')':
            depth += 1
        elif s[k] == '(':
            depth -= 1
            if depth == 0:
                break
        k -= 1
    return k


def match_paren(s, i):
    """s[i] == '(' ; index of the matching ')' (strings skipped)."""
    depth = 0
    n = len(s)
    while i < n:
        c = s[i]
        if c == '"':
            i += 1
            while i < n and s[i] != '"':
                i += 2 if s[i] == '\\' else 1
        elif c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                return i
        i += 1
    return -1


def split_args(s):
    """Top-level comma split of an argument list (without the parens)."""
    out, depth, cur, i = [], 0, [], 0
    while i < len(s):
        c = s[i]
        if c == '"':
            j = i + 1
            while j < len(s) and s[j] != '"':
                j += 2 if s[j] == '\\' else 1
            cur.append(s[i:j + 1])
            i = j + 1
            continue
        if c in '([{<' and not (c == '<' and not re.match(r'<[\w.?, <>]*>', s[i:])):
            depth += 1
        elif c in ')]}' or (c == '>' and depth > 0 and ''.join(cur).count('<') > ''.join(cur).count('>')):
            depth -= 1
        if c == ',' and depth == 0:
            out.append(''.join(cur).strip())
            cur = []
        else:
            cur.append(c)
        i += 1
    if ''.join(cur).strip():
        out.append(''.join(cur).strip())
    return out


def enclosing_call(s, pos):
    """For the expression at pos, find the unmatched '(' before it.
    Returns (name, open_index, arg_index) or None."""
    depth = 0
    commas = 0
    i = pos - 1
    while i >= 0:
        c = s[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                if c != '(':
                    return None
                m = re.search(r'([\w$]+)\s*(?:<[^<>()]*>)?\s*$', s[max(0, i - 120):i])
                return (m.group(1) if m else '', i, commas)
            depth -= 1
        elif c == ',' and depth == 0:
            commas += 1
        elif c == ';' and depth == 0:
            return None
        i -= 1
    return None


def call_expr_start(s, name_end_open):
    """Start of a call expression like a.b().getString( whose '(' is at name_end_open."""
    i = name_end_open
    while True:
        m = re.search(r'([\w$]+)\s*(?:<[^<>()]*>)?\s*$', s[max(0, i - 200):i])
        if not m:
            return i
        i = i - len(m.group(0))
        j = i - 1
        while j >= 0 and s[j] in ' \t\n':
            j -= 1
        if j >= 0 and s[j] == '.' or (j >= 1 and s[j - 1:j + 1] in ('?.', '!!')):
            j = j - 1 if s[j] == '.' else j
            if s[j] == '?':
                j -= 1
            while j >= 0 and s[j] in ' \t\n!':
                j -= 1
            if j >= 0 and s[j] == ')':
                i = match_paren_back(s, j)
                continue
            if j >= 0 and (s[j].isalnum() or s[j] in '_$'):
                k = j
                while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                    k -= 1
                return call_expr_start_ident(s, k + 1)
            return i
        return i


def call_expr_start_ident(s, i):
    j = i - 1
    while j >= 0 and s[j] in ' \t\n':
        j -= 1
    if j >= 0 and s[j] == '.':
        j -= 1
        while j >= 0 and s[j] in ' \t\n?!':
            j -= 1
        k = j
        while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
            k -= 1
        return call_expr_start_ident(s, k + 1)
    return i


def camel(name):
    """View binding field name of an id."""
    parts = re.split(r'_+', name)
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def snake(cls):
    """Layout name of a ViewBinding class name (Popup1p9Rule -> popup_1p9_rule)."""
    s = re.sub(r'(?<=[a-z][a-z])(?=[0-9])', '_', cls)
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', s)
    s = re.sub(r'(?<=[A-Z])([A-Z][a-z])', r'_\1', s)
    return s.lower()


def humanize(name):
    s = re.sub(r'(?<=[a-z])(?=[A-Z])', ' ', name)
    s = re.sub(r'(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])', ' ', s)
    s = s.replace('_', ' ').strip()
    s = re.sub(r'\s+', ' ', s)
    return s[:1].upper() + s[1:].lower() if s else name


# ---------------------------------------------------------------------------------------------
# Layout model
# ---------------------------------------------------------------------------------------------

class Node:
    def __init__(self, cls, vid=None, kind='view'):
        self.cls = cls          # fully qualified class name (android.* kept qualified here)
        self.id = vid
        self.kind = kind        # view | include | stub
        self.layout = None      # for include / stub
        self.children = []
        self.attrs = {}
        self.origin = ''

    def find(self, vid):
        if self.id == vid:
            return self
        for c in self.children:
            r = c.find(vid)
            if r:
                return r
        return None

    def ids(self):
        out = [self.id] if self.id else []
        for c in self.children:
            out += c.ids()
        return out


class Layout:
    def __init__(self, name):
        self.name = name
        self.root = None
        self.merge = False
        self.whole = False      # a ViewBinding class shows the layout whole
        self.sources = []
        self.extra = []         # (id, cls, origin) found elsewhere, placed later
        self.required = set()


LAYOUTS = {}


def layout(name):
    if name not in LAYOUTS:
        LAYOUTS[name] = Layout(name)
    return LAYOUTS[name]


BINDING_LAYOUT = {}    # binding class fq -> layout name
BINDINGS = []


def parse_bindings():
    for sf in FILES:
        if not sf.pkg.endswith('.databinding') or not re.search(r'implements\s+ViewBinding\b', sf.code):
            continue
        s = sf.code
        m = re.search(r'inflate\(\s*R\.layout\.(\w+)', s)
        if not m:
            warn('binding without layout: ' + sf.rel)
            continue
        BINDING_LAYOUT[sf.pkg + '.' + sf.cls] = m.group(1)
        BINDINGS.append(sf)
    for sf in BINDINGS:
        parse_binding(sf)


def parse_binding(sf):
    s = sf.code
    name = BINDING_LAYOUT[sf.pkg + '.' + sf.cls]
    lay = layout(name)
    lay.whole = True
    lay.sources.append(sf.rel)
    lay.merge = bool(re.search(r'inflate\(\s*(?:@\w+\s+)?LayoutInflater\s+\w+\s*,\s*(?:@\w+\s+)?ViewGroup\s+parent\s*\)', s))
    m = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', s)
    root_type = sf.resolve(m.group(1)) if m else 'android.view.View'
    fields = dict((f, t) for t, f in re.findall(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', s))
    mb = re.search(r'\bbind\(\s*(?:@\w+\s+)?View\s+rootView\s*\)', s)
    body = s[mb.start():] if mb else ''
    if not mb:
        warn('binding without bind(View): ' + sf.rel)
    root = Node('merge' if lay.merge else root_type)
    root.origin = sf.rel
    last_id = None
    children = []
    var_ids = {}
    for st in re.finditer(r'id\s*=\s*R\.id\.(\w+)\s*;|'
                          r'(?:@\w+(?:\("[^"]*"\))?\s+)*([\w.]+)\s+(\w+)\s*=\s*(?:\(([\w.]+)\)\s*)?'
                          r'(ViewBindings\.findChildViewById\(\s*(\w+)\s*,\s*(id|R\.id\.\w+)\s*\)|'
                          r'\(([\w.]+)\)\s*rootView|rootView\s*;|(\w+)\.bind\(\s*(\w+)\s*\))', body):
        if st.group(1):
            last_id = st.group(1)
            continue
        vtype, var = st.group(2), st.group(3)
        if st.group(5).startswith('ViewBindings'):
            parent_var = st.group(6)
            idexpr = st.group(7)
            vid = last_id if idexpr == 'id' else idexpr[5:]
            typ = st.group(4) or vtype
            var_ids[var] = vid
            node = Node(sf.resolve(typ), vid)
            node.origin = sf.rel
            if typ == 'ViewStub':
                node.kind = 'stub'
            children.append((parent_var, var, node))
        elif st.group(9):            # include: XBinding binding_x = XBinding.bind(x)
            bcls = sf.resolve(st.group(9))
            vname = st.group(10)
            for pv, v, node in children:
                if v == vname:
                    node.kind = 'include'
                    node.layout = bcls   # resolved to a layout name later
        else:                          # root alias: the root has an id
            fieldname = var if var in fields else var.rstrip('0123456789')
            root.id = pick_id_for_field(fieldname)
    for pv, v, node in children:
        if pv != 'rootView' and pv in var_ids:
            warn('nested binding lookup in %s' % sf.rel)
        root.children.append(node)
    if lay.root is not None:
        # a second binding class for the same layout (another package): add what it adds
        have = set(lay.root.ids())
        lay.root.children += [c for c in root.children if c.id not in have]
        lay.root.id = lay.root.id or root.id
        return
    lay.root = root


ALL_IDS = None


def pick_id_for_field(field):
    """A binding field named after an id: find the id the code uses for it."""
    global ALL_IDS
    if ALL_IDS is None:
        ALL_IDS = {}
        for n in sorted(USED['id']):
            ALL_IDS.setdefault(camel(n), []).append(n)
    c = ALL_IDS.get(field)
    if c:
        return field if field in c else c[0]
    return field


# ---------------------------------------------------------------------------------------------
# ButterKnife *_ViewBinding classes
# ---------------------------------------------------------------------------------------------

# Resource numbers written as literals in the code, and the name each must carry.  Found by
# reading each use.  aapt2 numbered ids in name order, which the names below
# keep (checked against com/raldevio/shop/R.java's ids around them).
LITERAL_RES = {
    # MemberTimelineAlbumVH @OnClick(...) -> clickAlbum: the ten views its _ViewBinding wires to
    # clickAlbum, numbered in name order.
    0x7f0a00de: ('id', 'album_layout_iv1'),
    0x7f0a00df: ('id', 'album_layout_iv2'),
    0x7f0a00e0: ('id', 'album_layout_iv3'),
    0x7f0a0917: ('id', 'member_timeline_album_caption_tv'),
    0x7f0a091a: ('id', 'member_timeline_album_cmt_likes_view'),
    0x7f0a091c: ('id', 'member_timeline_album_mal'),
    0x7f0a0921: ('id', 'member_timeline_album_upload_state_btn'),
    0x7f0a0926: ('id', 'member_timeline_album_vip_enter_btn'),
    0x7f0a0927: ('id', 'member_timeline_album_vip_root'),
    0x7f0a0929: ('id', 'member_timeline_album_vip_upgrade_btn'),
    # NAlbumBigPhotoActivity @OnClick(2131362151) clickShareBtn: its _ViewBinding binds
    # clickShareBtn to babybook_social_shareBtn.
    0x7f0a0167: ('id', 'babybook_social_shareBtn'),
    # RequestPermissionActivity @OnClick(2131362465) onClickSettings: the settings button of
    # activity_request_permission (ActivityRequestPermissionBinding.btnSettings).
    0x7f0a02a1: ('id', 'btn_settings'),
    # LoginWithMailActivity @OnClick({..., 2131363796, ...}): the one onClick view of its
    # _ViewBinding that the list does not name.
    0x7f0a07d4: ('id', 'layout_agree_terms'),
    # CowCameraActivity: "android.resource://" + packageName + "/2131886108", the clip its
    # VideoView loops on the no-camera-permission overlay (type byte 0x12 = raw, as in shop R).
    0x7f12001c: ('raw', 'no_camera_permission_video'),
}
# Literal numbers that cannot get their intended name: their type byte is not the one the
# type keeps.
LITERAL_CONFLICTS = {
    # NewUploadQueueActivity @OnClick({..., 2131298606, 2131297785}) -> onClick: its _ViewBinding
    # wires ll_upload_top_tip and rl_uploading_bottom to onClick beside the four named ids; in
    # name order 0x7f0905f9 = ll_upload_top_tip, 0x7f09092e = rl_uploading_bottom. 0x09 is not
    # the id type byte (0x0a in com.raldevio.shop.R and in every other literal).
    0x7f0905f9: ('id', 'll_upload_top_tip'),
    0x7f09092e: ('id', 'rl_uploading_bottom'),
}


class BKBinding:
    def __init__(self):
        self.target = None
        self.base = None
        self.views = []   # (id, fq class, required)
        self.sf = None


BK = {}   # target fq -> BKBinding


def id_of_expr(expr):
    expr = expr.strip()
    m = re.match(r'(?:[a-z]\w*\.)*R\.id\.(\w+)$', expr)   # R.id.x, or com.seltanex.soltefen.R.id.x
    if m:
        return m.group(1)
    if expr.isdigit():
        v = int(expr)
        if v in LITERAL_RES:
            return LITERAL_RES[v][1]
        if v in LITERAL_CONFLICTS:
            return LITERAL_CONFLICTS[v][1]
        warn('unknown literal id %s' % expr)
    return None


def parse_butterknife():
    for sf in FILES:
        if not sf.rel.endswith('_ViewBinding.java'):
            continue
        s = sf.code
        m = re.search(r'public\s+([\w$]+)_ViewBinding\s*\(\s*(?:final\s+)?([\w.$]+)\s+target\s*,\s*View\s+source\s*\)', s)
        if not m:
            warn('butterknife: no constructor in ' + sf.rel)
            continue
        b = BKBinding()
        b.sf = sf
        b.target = sf.resolve(m.group(2).replace('$', '.'))
        mb = re.search(r'extends\s+([\w.$]+)_ViewBinding', s)
        if mb:  # the base binding as the file names it (imported, or of the same package), less its suffix
            bb = sf.resolve(mb.group(1).replace('$', '.') + '_ViewBinding')
            b.base = bb[:-len('_ViewBinding')] if bb in CLASSES else sf.resolve(mb.group(1).replace('$', '.'))
        body = s[m.end():]
        cast_types = {}
        for mc in re.finditer(r'Utils\.castView\(\s*view\s*,\s*((?:[a-z]\w*\.)*R\.id\.\w+|\d+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', body):
            cast_types[id_of_expr(mc.group(1))] = sf.resolve(mc.group(2))
        for mv in re.finditer(r'Utils\.(findRequiredViewAsType|findOptionalViewAsType|findRequiredView)\(\s*source\s*,\s*'
                              r'((?:[a-z]\w*\.)*R\.id\.\w+|\d+)\s*,\s*"[^"]*"\s*(?:,\s*([\w.]+)\.class)?|'
                              r'source\.findViewById\(\s*((?:[a-z]\w*\.)*R\.id\.\w+|\d+)\s*\)', body):
            if mv.group(4):
                vid = id_of_expr(mv.group(4))
                req = False
                typ = cast_types.get(vid, 'android.view.View')
            else:
                vid = id_of_expr(mv.group(2))
                req = mv.group(1) != 'findOptionalViewAsType'
                typ = sf.resolve(mv.group(3)) if mv.group(3) else cast_types.get(vid, 'android.view.View')
            if vid and vid not in [v[0] for v in b.views]:
                b.views.append((vid, typ, req))
        BK[b.target] = b


# ---------------------------------------------------------------------------------------------
# Which layout a class shows
# ---------------------------------------------------------------------------------------------

LAYOUT_REF = re.compile(r'R\.layout\.(\w+)')
OWN_LAYOUT_PATTERNS = [
    re.compile(r'setContentView\(\s*R\.layout\.(\w+)'),
    re.compile(r'(?:fun|int|Int)\s+\w+\s*\([^()]*\)\s*(?::\s*Int\s*)?(?:=\s*|\{\s*return\s+)R\.layout\.(\w+)'),
    re.compile(r'\b\w*[lL]ayout\w*(?:Id|Res|ResId|ID)\b\s*(?::\s*Int\s*)?(?:get\(\)\s*)?=\s*R\.layout\.(\w+)'),
    re.compile(r'\bsuper\(\s*[^;()\n]*?R\.layout\.(\w+)'),
    re.compile(r'inflate\(\s*(?:\w+\s*,\s*)?R\.layout\.(\w+)\s*,\s*this\b'),
    re.compile(r'inflate\(\s*(?:getContext\(\)|context|mContext|getActivity\(\)|activity)\s*,\s*R\.layout\.(\w+)\s*,\s*this\b'),
    re.compile(r'(?:Dialog|dialog)\w*\.setContentView\(\s*R\.layout\.(\w+)'),
]


def class_text(fq):
    sf = FILE_OF_CLASS.get(fq)
    if not sf:
        return None, ''
    a, b = CLASS_RANGE.get(fq, (0, len(sf.code)))
    a = CLASS_DECL.get(fq, a)
    # leave nested classes' bodies out
    text = sf.code[a:b]
    for other, (x, y) in CLASS_RANGE.items():
        if other != fq and FILE_OF_CLASS.get(other) is sf and a < x and y <= b and other.startswith(fq + '$'):
            text = text[:x - a] + ' ' * (y - x) + text[y - a:]
    return sf, text


def own_layouts(fq, strict=False):
    sf, text = class_text(fq)
    if not sf:
        return []
    for pat in OWN_LAYOUT_PATTERNS:
        found = pat.findall(text)
        if found:
            return list(dict.fromkeys(found))
    # inflate(context, if (a) R.layout.x else R.layout.y, this): either layout
    for m in re.finditer(r'\binflate\s*\(', text):
        close = match_paren(text, m.end() - 1)
        args = split_args(text[m.end():close]) if close > 0 else []
        if len(args) >= 2 and args[-1] in ('this', 'true', 'this, true') and LAYOUT_REF.search(text[m.end():close]):
            return list(dict.fromkeys(LAYOUT_REF.findall(text[m.end():close])))
    # a class that inflates exactly one layout
    found = list(dict.fromkeys(LAYOUT_REF.findall(text)))
    if len(found) == 1 and not strict:
        return found
    return []


def constructed_with_layouts(fq):
    """Layouts inflated where the class is constructed (view holders, dialogs)."""
    simple = fq.rsplit('.', 1)[-1].split('$')[-1]
    out = []
    pat = re.compile(r'(?:\bnew\s+(?:[\w.]+\.)?|(?<![\w.]))' + re.escape(simple) + r'\s*\(')
    home = FILE_OF_CLASS.get(fq)
    nested = '$' in fq
    for sf in FILES:
        if simple not in sf.code:
            continue
        if nested and sf is not home:
            continue
        if not nested and sf is not home and sf.pkg != fq.rsplit('.', 1)[0] and sf.imports.get(simple) != fq:
            continue
        for m in pat.finditer(sf.code):
            pre = sf.code[max(0, m.start() - 12):m.start()]
            if re.search(r'(class|fun|void|:)\s*$', pre):
                continue
            close = match_paren(sf.code, m.end() - 1)
            args = sf.code[m.end():close]
            found = LAYOUT_REF.findall(args)
            if not found:
                # view variable passed in: look back in the same method for its inflate
                var = re.findall(r'^\s*(\w+)\s*$', args.split(',')[0]) if args.strip() else []
                back = sf.code[max(0, m.start() - 1500):m.start()]
                if var:
                    mm = list(re.finditer(r'\b' + re.escape(var[0]) + r'\b\s*(?::\s*[\w.?]+\s*)?=\s*[^;\n]*?R\.layout\.(\w+)', back))
                    if mm:
                        found = [mm[-1].group(1)]
                if not found and kind_of(fq, {'ViewHolder', 'BaseViewHolder'}):
                    mm = LAYOUT_REF.findall(back[-400:])
                    if mm:
                        found = [mm[-1]]
                if not found:
                    found = view_type_layout(sf, m.start())
                if not found and not any(re.search(r'(Dialog|Activity|Fragment|Popup|PopupWindow)$', simple_of(c))
                                         for c in lineage(fq)):
                    # a holder or helper built on a view of the class that creates it
                    encl = enclosing_class(sf, m.start())
                    if encl and encl != fq:
                        found = own_layouts(encl)
            out += found
    return list(dict.fromkeys(out))


def view_type_layout(sf, pos):
    """'1 -> HeaderVH(rootView)' beside '1 -> R.layout.header' in the same adapter."""
    pre = sf.code[max(0, pos - 80):pos]
    mk = re.search(r'(?:([\w.]+)\s*->\s*|case\s+([\w.]+)\s*:\s*(?:return\s+)?)(?:new\s+)?$', pre)
    if not mk:
        return []
    key = mk.group(1) or mk.group(2)
    if key == 'else':
        keypat = r'else'
    else:
        keypat = re.escape(key)
    encl = enclosing_class(sf, pos)
    _, text = class_text(encl) if encl else (None, sf.code)
    ml = re.findall(r'(?<![\w.])' + keypat + r'\s*->\s*R\.layout\.(\w+)|case\s+' + keypat +
                    r'\s*:\s*(?:return\s+|\w+\s*=\s*)R\.layout\.(\w+)', text)
    return [a or b for a, b in ml][:1]


def enclosing_class(sf, pos):
    best = None
    for fq, (a, b) in CLASS_RANGE.items():
        if FILE_OF_CLASS.get(fq) is sf and a <= pos < b:
            if best is None or a > CLASS_RANGE[best][0]:
                best = fq
    return best


def layouts_of_class(fq):
    r = own_layouts(fq)
    if r:
        return r
    r = constructed_with_layouts(fq)
    if r or '$' not in fq:
        return r
    return own_layouts(fq.rsplit('$', 1)[0])


# ---------------------------------------------------------------------------------------------
# findViewById and view-holder lookups outside the binding classes
# ---------------------------------------------------------------------------------------------

FIND_RE = re.compile(r'(?:\b(findViewById|requireViewById|getView|getViewOrNull|findView)\s*(?:<\s*([\w.]+)\s*>)?\s*\(\s*(?!android\.)(?:[a-z]\w*\.)*R\.id\.(\w+)\s*\))|'
                     r'(?:\b(setText|setTextColor|setTextColorRes|setImageResource|setImageBitmap|setImageDrawable|'
                     r'setGone|setVisible|setBackgroundResource|setBackgroundColor|setEnabled|setOnClickListener)\s*\(\s*R\.id\.(\w+)\s*,)')
HOLDER_SETTER_TYPE = {
    'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
    'setTextColorRes': 'android.widget.TextView', 'setImageResource': 'android.widget.ImageView',
    'setImageBitmap': 'android.widget.ImageView', 'setImageDrawable': 'android.widget.ImageView',
}
SELF_RECEIVERS = {'', 'this', 'itemView', 'view', 'v', 'mRoot', 'root', 'rootView', 'mView', 'convertView',
                  'getView()', 'requireView()', 'activity', 'act', 'mActivity', 'getActivity()',
                  'requireActivity()', 'holder', 'helper', 'baseViewHolder', 'contentView', 'mRootView',
                  'holder.itemView', 'getWindow()', 'window', 'getDialog()', 'dialog', 'mContentView',
                  'parentView', 'source', 'getRoot()', 'viewHolder', 'vh'}
FOUND = []   # (layout or None, id, fq type, origin, required)
BASE_LOOKUPS = []   # (base screen fq, method, id, fq type, origin)


def receiver_before(s, pos):
    """Receiver expression of a call whose name starts at pos ('' when bare)."""
    j = pos - 1
    while j >= 0 and s[j] in ' \t\n':
        j -= 1
    if j < 0 or s[j] != '.':
        return ''
    j -= 1
    if s[j] == '?':
        j -= 1
    if s[j] == '!':
        j -= 2
    end = j + 1
    if s[j] == ')':
        # call receiver like getView() / binding.getRoot()
        k = match_paren_back(s, j)
        m = re.search(r'([\w.]+)$', s[max(0, k - 80):k])
        return (m.group(1) if m else '') + s[k:end].replace(' ', '')
    m = re.search(r'([\w.]+)$', s[max(0, j - 80):end])
    return m.group(1) if m else ''


def type_of_find(sf, m, name, generic):
    t = _type_of_find(sf, m, name, generic)
    if not re.match(r'^(?:[a-z]\w*\.)*[A-Z]\w*(?:\$[A-Z]\w*)*$', t or '') or t.startswith('R.') or \
            re.search(r'\.R(\$|$)', t):
        return 'android.view.View'
    return t


def _type_of_find(sf, m, name, generic):
    s = sf.code
    if generic:
        return sf.resolve(generic)
    if name in HOLDER_SETTER_TYPE:
        return HOLDER_SETTER_TYPE[name]
    # Java cast before the receiver: (Type) x.findViewById(...)
    start = call_expr_start_ident(s, m.start())
    pre = s[max(0, start - 120):start]
    mc = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*$', pre)
    if mc:
        return sf.resolve(mc.group(1))
    post = s[m.end():m.end() + 80]
    mk = re.match(r'\s*(?:as\??|!!\s*as)\s+([A-Z][\w.]*)', post)
    if mk:
        return sf.resolve(mk.group(1))
    # assignment target
    ma = re.search(r'(?:\b([A-Z][\w.]*(?:<[^<>]*>)?)\s+|\b(?:val|var)\s+)?(\w+)\s*(?::\s*([A-Z][\w.]*)\??\s*)?=\s*$', pre)
    if ma:
        if ma.group(1) and ma.group(1) not in ('return',):
            t = re.sub(r'<.*', '', ma.group(1))
            if t[:1].isupper() and t not in ('String', 'Int', 'Boolean'):
                return sf.resolve(t)
        if ma.group(3):
            return sf.resolve(ma.group(3))
        var = ma.group(2)
        # field declaration elsewhere in the file
        md = re.search(r'(?:\b([A-Z][\w.]*)(?:<[^<>]*>)?\s+' + re.escape(var) + r'\s*[;=,)]|'
                       r'\b(?:var|val)\s+' + re.escape(var) + r'\s*:\s*([A-Z][\w.]*))', s)
        if md:
            t = md.group(1) or md.group(2)
            if t not in ('String', 'Int', 'Boolean', 'Long', 'Float', 'List', 'Map'):
                return sf.resolve(t)
    # used as an argument: ImageView[]{findViewById(...)} etc. -> View
    return 'android.view.View'


def var_layout(sf, var, pos):
    s = sf.code
    best = None
    for m in re.finditer(r'\b' + re.escape(var) + r'\b\s*(?::\s*[\w.?<>]+\s*)?=\s*([^;\n]*)', s):
        rhs = m.group(1)
        ml = LAYOUT_REF.search(rhs)
        if ml:
            if m.start() < pos or best is None:
                best = ml.group(1)
            continue
        mb = re.search(r'(\w+Binding)\.inflate\(', rhs)
        if mb:
            fq = sf.resolve(mb.group(1))
            if fq in BINDING_LAYOUT and (m.start() < pos or best is None):
                best = BINDING_LAYOUT[fq]
    return best


def scan_find_view_by_id():
    for sf in FILES:
        if sf.rel.endswith('_ViewBinding.java') or sf.pkg.endswith('.databinding') or not sf.refs:
            continue
        if sf.rpkg not in APP_R_PACKAGES and sf.rpkg not in FIXED_R_FILES:
            continue
        s = sf.code
        file_layouts = list(dict.fromkeys(LAYOUT_REF.findall(s)))
        for m in FIND_RE.finditer(s):
            name = m.group(1) or m.group(4)
            generic = m.group(2)
            vid = m.group(3) or m.group(5)
            if name in ('setOnClickListener', 'setEnabled', 'setGone', 'setVisible', 'setBackgroundResource',
                        'setBackgroundColor') and not m.group(5):
                continue
            recv = receiver_before(s, m.start())
            if name in ('setText', 'setTextColor', 'setImageResource', 'setImageBitmap', 'setImageDrawable',
                        'setGone', 'setVisible', 'setBackgroundResource', 'setBackgroundColor', 'setEnabled',
                        'setOnClickListener', 'setTextColorRes') and recv in ('', 'this'):
                # RemoteViews / BRVAH holders are called on a receiver
                if not re.search(r'RemoteViews|BaseViewHolder', s):
                    continue
            if name == 'getView' and not (generic or recv):
                continue
            typ = type_of_find(sf, m, name, generic)
            lays = []
            base = recv.split('.')[-1] if recv else ''
            if recv and recv not in SELF_RECEIVERS and re.match(r'^\w+$', recv):
                lv = var_layout(sf, recv, m.start())
                if lv:
                    lays = [lv]
            if not lays and (recv in SELF_RECEIVERS or base in SELF_RECEIVERS or recv.endswith(('.itemView', 'getView()', '.root', 'getRoot()'))):
                encl = enclosing_class(sf, m.start())
                while encl and not lays:
                    lays = layouts_of_class(encl)
                    if not lays and '$' in encl:
                        encl = encl.rsplit('$', 1)[0]
                    else:
                        break
            if not lays and len(file_layouts) == 1:
                lays = file_layouts
            if not lays:
                FOUND.append((None, vid, typ, sf.rel, False))
            # a screen's lookup in its own layout whose result it uses unchecked: the layout must hold it
            # even where a ViewBinding class shows the layout (that class may leave views out)
            encl = enclosing_class(sf, m.start()) or ''
            unchecked = recv in ('', 'this') and name in ('findViewById', 'requireViewById') and is_screen(encl) and \
                used_unchecked(s, m, vid)
            own = own_layouts(encl, strict=True) if unchecked else []
            for l in lays:
                FOUND.append((l, vid, typ, sf.rel, own == [l]))
            if unchecked and not own:
                # a base screen's lookup (BaseMvvmActivity2.setImmersionBar in onCreate): its subclasses' layouts
                fn = re.findall(r'\b(?:fun|void)\s+(\w+)\s*\(', s[CLASS_RANGE[encl][0]:m.start()])
                BASE_LOOKUPS.append((encl, fn[-1] if fn else None, vid, typ, sf.rel))


def is_screen(fq):
    """An activity, fragment or dialog whose content is its own layout (no base class puts it into a frame of its own
    through setContentView)."""
    up = lineage(fq)
    return any(re.search(r'(Activity|Fragment|Dialog)$', simple_of(c)) for c in up) and \
        not any(re.search(r'void\s+setContentView\s*\(\s*int\b', class_text(c)[1]) for c in up[1:])


def used_unchecked(s, m, vid):
    """The result of a lookup is used with no null check: findViewById(x).setY(..), ((T) findViewById(x)).setY(..),
    f(findViewById(x)).setY(..), or T v = findViewById(x); with v's first use a call on it. Not where the file
    checks that id for null anywhere, nor after a ViewStub's inflate() (the stub's layout holds those views)."""
    if re.search(r'R\.id\.' + vid + r'\s*\)\s*[!=]=\s*null', s) or re.search(r'\.inflate\(\s*\)', s[max(0, m.start() - 1200):m.start()]):
        return False
    rest = s[m.end():m.end() + 400]
    if re.match(r'\s*\)*\s*(?:!!)?\s*\.\s*\w', rest):
        return True
    start = call_expr_start_ident(s, m.start())
    ma = re.search(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?$', s[max(0, start - 120):start])
    if ma and re.match(r'\s*;', rest):
        first = re.search(r'\b' + ma.group(1) + r'\b\s*(\.|[!=]=\s*null)', block_rest(s, m.end(), 1500))
        return bool(first and first.group(1) == '.')
    return False


# ---------------------------------------------------------------------------------------------
# Putting the layouts together
# ---------------------------------------------------------------------------------------------

ABSTRACT_ANDROID = {
    'android.view.ViewGroup': 'android.widget.FrameLayout',
    'android.widget.CompoundButton': 'android.widget.CheckBox',
    'android.widget.AbsListView': 'android.widget.ListView',
    'android.widget.AdapterView': 'android.widget.ListView',
    'android.widget.AbsSeekBar': 'android.widget.SeekBar',
    'android.widget.AbsoluteLayout': 'android.widget.FrameLayout',
    'androidx.appcompat.widget.LinearLayoutCompat': 'androidx.appcompat.widget.LinearLayoutCompat',
}
KNOWN_GROUPS = {
    'LinearLayout', 'FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'AppBarLayout',
    'CollapsingToolbarLayout', 'Toolbar', 'CardView', 'MaterialCardView', 'RadioGroup', 'TableLayout',
    'TableRow', 'GridLayout', 'FlexboxLayout', 'DrawerLayout', 'ViewFlipper', 'ViewAnimator', 'MotionLayout',
    'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'SwipeRefreshLayout', 'LinearLayoutCompat',
    'ViewGroup', 'TextInputLayout', 'ChipGroup', 'FlowLayout', 'TagFlowLayout', 'ShadowView',
    'BLLinearLayout', 'BLConstraintLayout', 'BLFrameLayout', 'BLRelativeLayout', 'KPSwitchRootLinearLayout',
    'KPSwitchPanelLinearLayout', 'KPSwitchPanelFrameLayout', 'KPSwitchFSPanelLinearLayout',
    'KPSwitchRootFrameLayout', 'KPSwitchRootRelativeLayout', 'KPSwitchPanelRelativeLayout',
    'WebView', 'BottomNavigationView', 'NavigationView', 'ViewSwitcher', 'FragmentContainerView',
    'BannerViewPager', 'MagicIndicator', 'GestureFrameLayout', 'PreviewView', 'PlayerView',
    'StyledPlayerView', 'RollPagerView', 'XBanner',
}
NO_CHILDREN = {'RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'ExpandableListView',
               'Spinner', 'TabLayout', 'WebView', 'AdapterView', 'AbsListView', 'Gallery', 'TextSwitcher',
               'ImageSwitcher', 'BottomNavigationView', 'NavigationView', 'FragmentContainerView',
               'MagicIndicator', 'PreviewView', 'PlayerView', 'StyledPlayerView', 'MapView'}
SINGLE_CHILD = {'ScrollView', 'NestedScrollView', 'HorizontalScrollView', 'SwipeRefreshLayout'}
BIG_VIEWS = {'RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'WebView', 'ScrollView',
             'NestedScrollView', 'HorizontalScrollView', 'SurfaceView', 'TextureView', 'VideoView', 'MapView',
             'SwipeRefreshLayout', 'PreviewView', 'PlayerView', 'StyledPlayerView'}


def simple_of(fq):
    return fq.rsplit('.', 1)[-1].split('$')[-1]


def lineage(fq, depth=0):
    """fq and its known superclasses."""
    out = [fq]
    sup = CLASSES.get(fq)
    if sup and depth < 20 and sup != fq:
        out += lineage(sup, depth + 1)
    return out


def is_group(fq):
    for c in lineage(fq):
        if simple_of(c) in NO_CHILDREN:
            return False
        if simple_of(c) in KNOWN_GROUPS:
            return True
    s = simple_of(fq)
    return bool(re.search(r'(Layout|Group|Container)$', s))


def kind_of(fq, kinds):
    return any(simple_of(c) in kinds for c in lineage(fq))


def concrete(fq):
    """A class LayoutInflater can build: abstract android types and abstract app classes map to a
    concrete class."""
    if fq in ABSTRACT_ANDROID:
        return ABSTRACT_ANDROID[fq]
    sf = FILE_OF_CLASS.get(fq)
    if sf:
        pos = CLASS_DECL.get(fq, 0)
        head = sf.code[max(0, pos - 60):pos + 10]
        if re.search(r'\b(abstract|sealed)\s+(?:\w+\s+)*$', sf.code[max(0, pos - 60):pos]) or \
                re.match(r'interface\b', sf.code[pos:pos + 10]):
            sup = CLASSES.get(fq)
            return concrete(sup) if sup else 'android.view.View'
    return fq


def add_view(lay, vid, cls, origin, required=True):
    """Adds a view with id vid to a layout unless the layout (or what it includes) has it."""
    if lay.root is None:
        lay.root = Node(None)
    if vid in layout_ids(lay):
        node = lay.root.find(vid)
        if node is not None and node.kind == 'view' and not lay.whole:
            node.cls = better_type(node.cls, cls)
        return
    node = Node(cls, vid)
    node.origin = origin
    if cls and simple_of(cls) == 'ViewStub':
        node.kind = 'stub'
    lay.root.children.append(node)
    if lay.whole and lay.root.children[:-1]:
        lay.extra.append((vid, cls, origin))
        node.extra_note = 'not in the ViewBinding class; required by %s' % origin.rsplit('/', 1)[-1]


def better_type(a, b):
    if a is None or a == 'android.view.View':
        return b
    if b is None or b == 'android.view.View' or a == b:
        return a
    if b in lineage(a):
        return a
    if a in lineage(b):
        return b
    if a == 'android.view.ViewGroup':
        return b
    return a


def layout_ids(lay, seen=None):
    seen = seen or set()
    if lay.name in seen or lay.root is None:
        return set()
    seen.add(lay.name)
    ids = set(lay.root.ids())

    def walk(n):
        for c in [n] + n.children:
            if c.kind in ('include', 'stub') and c.layout in LAYOUTS:
                ids.update(layout_ids(LAYOUTS[c.layout], seen))
            elif c.cls in FILE_OF_CLASS:
                # a custom view that inflates its own layout into itself
                for l in own_layouts(c.cls):
                    if l in LAYOUTS:
                        ids.update(layout_ids(LAYOUTS[l], seen))
        for c in n.children:
            walk(c)
    walk(lay.root)
    return ids


def annotated_views(sf, text):
    """(id, class, required) from ButterKnife annotations in a class's own text."""
    out = []
    for m in re.finditer(r'@BindView\(\s*((?:[a-z]\w*\.)*R\.id\.\w+|\d+)\s*\)\s*((?:@[\w.]+(?:\([^)]*\))?\s*)*)'
                         r'(?:(?:public|protected|private|final|static|internal|lateinit|var|val)\s+)*'
                         r'(?:([\w.]+)(?:<[^>]*>)?\s+(\w+)\s*[;=]|(\w+)\s*:\s*([\w.]+))', text):
        vid = id_of_expr(m.group(1))
        typ = m.group(3) or m.group(6)
        if vid and typ:
            out.append((vid, sf.resolve(typ), 'Nullable' not in (m.group(2) or '')))
    for m in re.finditer(r'@BindViews\(\s*\{([^}]*)\}\s*\)\s*(?:@[\w.]+\s*)*(?:\w+\s+)*?'
                         r'(?:List|\w+\[\])?\s*<?\s*([\w.]+)', text):
        for e in re.findall(r'R\.id\.\w+|\d+', m.group(1)):
            vid = id_of_expr(e)
            if vid:
                out.append((vid, sf.resolve(m.group(2)), True))
    for m in re.finditer(r'@OnClick\(\s*\{?([^)}]*)\}?\s*\)', text):
        for e in re.findall(r'R\.id\.\w+|\d+', m.group(1)):
            vid = id_of_expr(e)
            if vid and vid not in [o[0] for o in out]:
                out.append((vid, 'android.view.View', True))
    return out


def assemble_layouts():
    # includes: binding class -> layout name
    for lay in LAYOUTS.values():
        for n in lay.root.children:
            if n.kind == 'include' and n.layout in BINDING_LAYOUT:
                n.layout = BINDING_LAYOUT[n.layout]
            elif n.kind == 'include':
                warn('include of unknown binding %s in %s' % (n.layout, lay.name))
                n.kind = 'view'
                n.layout = None
    # ButterKnife
    for t, b in BK.items():
        lays = layouts_of_class(t)
        if not lays:
            continue
        views = [v + (True,) for v in b.views]
        base = b.base
        while base and base in BK:
            # a base's optional views give their type to a view of that id that the layout has (an @OnClick's)
            views += [v + (v[2],) for v in BK[base].views]
            base = BK[base].base
        for l in lays:
            lay = layout(l)
            for vid, cls, req, placed in views:
                if (lay.whole and not req) or (not placed and vid not in layout_ids(lay)):
                    continue
                add_view(lay, vid, cls, b.sf.rel, req)
    # classes without their own _ViewBinding get their nearest bound superclass's views
    # (and their own @BindView / @OnClick fields, which no generated class binds yet)
    for fq in list(CLASSES):
        if fq in BK:
            continue
        anc = next((c for c in lineage(fq)[1:] if c in BK), None)
        sf, text = class_text(fq)
        views = annotated_views(sf, text) if sf and ('@BindView' in text or '@OnClick' in text) else []
        if not anc and not views:
            continue
        lays = own_layouts(fq, strict=True) or constructed_with_layouts(fq) if not views else layouts_of_class(fq)
        base = anc
        while base and base in BK:  # a holder's layout gets its base's optional views too (made for it alone)
            views += [v for v in BK[base].views if v[2] or kind_of(fq, {'ViewHolder'})]
            base = BK[base].base
        for l in lays:
            for vid, cls, req in views:
                if req or not layout(l).whole:
                    add_view(layout(l), vid, cls, sf.rel if sf else '', req)
    # findViewById and holders
    for l, vid, cls, origin, _ in FOUND:
        if l is None:
            continue
        lay = layout(l)
        if lay.whole:
            continue
        add_view(lay, vid, cls, origin)
    # every layout the code names exists
    for name in USED['layout']:
        layout(name)
    for lay in LAYOUTS.values():
        if lay.root is None:
            lay.root = Node(None)
        if lay.root.cls is None:
            lay.root.cls = root_type_from_code(lay.name)


def add_unchecked_lookups():
    """A screen's lookups in its own layout whose result it uses unchecked (scan_find_view_by_id): the layout holds
    them also where a ViewBinding class shows it (that class may leave views out). After resolve_stubs, so that what
    a ViewStub's layout holds counts as there."""
    for l, vid, cls, origin, required in FOUND:
        lay = LAYOUTS.get(l)
        if not required or not lay.whole:
            continue
        for o in LAYOUTS.values() if vid not in layout_ids(lay) else ():
            # a view of another layout whose root the layout holds as a bare view: that layout is included there
            node = lay.root.find(o.root.id) if o is not lay and o.whole and not o.merge and o.root.id else None
            if node is not None and node is not lay.root and node.kind == 'view' and not node.children and \
                    vid in layout_ids(o):
                node.kind, node.layout, node.id = 'include', o.name, None
                break
        add_view(lay, vid, cls, origin)
    for base, fn, vid, cls, origin in BASE_LOOKUPS:
        for fq in CLASSES:
            up = lineage(fq)
            if base not in up[1:] or any(re.search(r'\b(?:fun|void)\s+%s\s*\(' % fn, class_text(c)[1])
                                         for c in up[:up.index(base)]):
                continue   # not a subclass, or one that does that step its own way
            for l in own_layouts(fq, strict=True):
                add_view(LAYOUTS[l], vid, cls, origin)


def root_type_from_code(name):
    """The root a layout needs, from casts of its inflate() at the places that name it."""
    for sf, pos in REF_SITES.get(('layout', name), []):
        s = sf.code
        # Java: (Type) x.inflate(R.layout.name ...)
        start = s.rfind('(', 0, pos)
        line_start = s.rfind('\n', 0, pos)
        seg = s[line_start:pos]
        mc = re.search(r'\(\s*((?:[a-z]\w*\.)*[A-Z][\w.]*)\s*\)\s*[\w.()]*?inflate\(\s*(?:\w+\s*,\s*)?$', seg)
        if mc and mc.group(1) not in ('View',):
            return concrete(sf.resolve(mc.group(1)))
        # Kotlin: inflate(R.layout.name, ...) as Type
        k = s.find('(', max(0, s.rfind('inflate', 0, pos)))
        if 0 <= k < pos:
            close = match_paren(s, k)
            if close > 0:
                mk = re.match(r'\s*(?:as\??|!!\s*as)\s+([A-Z][\w.]*)', s[close + 1:close + 60])
                if mk and mk.group(1) != 'View':
                    return concrete(sf.resolve(mk.group(1)))
        # typed assignment: TextView tv = inflater.inflate(R.layout.name ...) / val tv: TextView = ...
        ma = re.search(r'(?:\b([A-Z][\w.]*)\s+\w+|\b(?:val|var)\s+\w+\s*:\s*([A-Z][\w.]*)\??)\s*=\s*[\w.()\s]*?inflate\(\s*(?:\w+\s*,\s*)?$', seg)
        if ma:
            t = ma.group(1) or ma.group(2)
            if t not in ('View', 'final'):
                return concrete(sf.resolve(t))
    return 'android.widget.LinearLayout'


# ---------------------------------------------------------------------------------------------
# Writing layouts
# ---------------------------------------------------------------------------------------------

ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
APP_NS = 'xmlns:app="http://schemas.android.com/apk/res-auto"'


def xml_tag(cls):
    cls = concrete(cls)
    for p in ('android.widget.', 'android.view.', 'android.webkit.'):
        if cls.startswith(p) and '.' not in cls[len(p):] and '$' not in cls:
            return cls[len(p):], None
    if '$' in cls:
        return 'view', cls
    return cls, None


# pages of a ViewPager2, which must fill the pager
PAGER_PAGES = {'item_thshop_banner', 'photo_local_grid_fullscreen_fragment_item'}  # the latter: AiPortraitProActivity's ViewPager2 gallery


def is_full_screen_name(name):
    return name in PAGER_PAGES or bool(re.match(r'(activity|fragment|a|f|act|frag|dialog_full|layout_activity)_', name)) or \
        name.endswith(('_activity', '_fragment', '_act', '_frag', '_layout_activity'))


def emit_node(n, depth, parent_cls, out, is_root=False, lay=None):
    ind = '    ' * depth
    attrs = []
    if getattr(n, 'extra_note', None):
        out.append('%s<!-- %s -->' % (ind, n.extra_note))
    if is_root:
        attrs.append(ANDROID_NS)
        attrs.append(APP_NS)
    if n.kind == 'include':
        tag = 'include'
        attrs.append('layout="@layout/%s"' % n.layout)
        if n.id:
            attrs.append('android:id="@+id/%s"' % n.id)
        attrs.append('android:layout_width="match_parent"')
        attrs.append('android:layout_height="wrap_content"')
        out.append('%s<%s %s/>' % (ind, tag, ' '.join(attrs)))
        return
    tag, klass = xml_tag(n.cls)
    if klass:
        attrs.append('class="%s"' % klass)
    if n.id:
        attrs.append('android:id="@+id/%s"' % n.id)
    if kind_of(n.cls, {'DrawerLayout'}) or (parent_cls and kind_of(parent_cls, {'DrawerLayout'})):
        w, h = 'match_parent', 'match_parent'  # it throws unless measured EXACTLY; its content and drawer fill it
    elif is_root:
        w, h = 'match_parent', ('match_parent' if (lay and is_full_screen_name(lay.name)) or kind_of(n.cls, BIG_VIEWS) else 'wrap_content')
    elif kind_of(n.cls, BIG_VIEWS):
        w, h = 'match_parent', 'wrap_content'
    else:
        w, h = 'wrap_content', 'wrap_content'
    attrs.append('android:layout_width="%s"' % n.attrs.pop('android:layout_width', w))
    attrs.append('android:layout_height="%s"' % n.attrs.pop('android:layout_height', h))
    if n.kind == 'stub':
        if n.layout:
            attrs.append('android:layout="@layout/%s"' % n.layout)
    simple = simple_of(n.cls)
    if simple == 'Guideline':
        attrs.append('android:orientation="horizontal"')
        if parent_cls and kind_of(parent_cls, {'ConstraintLayout', 'MotionLayout'}):
            attrs.append('app:layout_constraintGuide_percent="0.5"')
    if kind_of(n.cls, {'LinearLayout', 'LinearLayoutCompat', 'RadioGroup'}) and n.children:
        attrs.append('android:orientation="vertical"')
    for k, v in sorted(n.attrs.items()):
        attrs.append('%s="%s"' % (k, v))
    children = n.children
    if not children:
        out.append('%s<%s %s/>' % (ind, tag, ' '.join(attrs)))
        return
    out.append('%s<%s %s>' % (ind, tag, ' '.join(attrs)))
    if kind_of(n.cls, SINGLE_CHILD) and len(children) > 1:
        wrap = Node('android.widget.LinearLayout' if not kind_of(n.cls, {'SwipeRefreshLayout'}) else 'android.widget.FrameLayout')
        wrap.children = children
        if kind_of(n.cls, {'HorizontalScrollView'}):
            wrap.attrs['android:orientation'] = 'horizontal'
        emit_node(wrap, depth + 1, n.cls, out)
    else:
        for c in children:
            emit_node(c, depth + 1, n.cls, out)
    out.append('%s</%s>' % (ind, tag))


def emit_layout(lay):
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    if lay.sources:
        out.append('<!-- views as used by %s -->' % ', '.join(s.rsplit('/', 1)[-1] for s in lay.sources))
    if lay.merge:
        out.append('<merge %s %s>' % (ANDROID_NS, APP_NS))
        for c in lay.root.children:
            emit_node(c, 1, None, out)
        out.append('</merge>')
    else:
        root = lay.root
        if root.children and not is_group(root.cls):
            if simple_of(root.cls) == 'View':
                root.cls = 'android.widget.FrameLayout'
            else:
                warn('layout %s: root %s cannot hold children %s; left out' % (
                    lay.name, root.cls, [c.id for c in root.children]))
                root.children = []
        emit_node(root, 0, None, out, is_root=True, lay=lay)
    return '\n'.join(out) + '\n'


# ---------------------------------------------------------------------------------------------
# Format arguments of strings and plurals
# ---------------------------------------------------------------------------------------------

STRING_GETTERS = {'getString', 'stringResource', 'getHtmlFormatStr', 'getStr', 'getStringRes', 'extString',
                  'resString', 'string', 'getText', 'getFormatString', 'pluralStringResource'}


def expr_start(s, name_pos):
    """Start of the call chain ending in the call whose name begins at name_pos."""
    i = name_pos
    while True:
        j = i - 1
        while j >= 0 and s[j] in ' \t\n':
            j -= 1
        if j < 0 or s[j] != '.':
            return i
        j -= 1
        while j >= 0 and s[j] in '?!':
            j -= 1
        while j >= 0 and s[j] in ' \t\n':
            j -= 1
        if s[j] == ')':
            j = match_paren_back(s, j) - 1
        k = j
        while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
            k -= 1
        i = k + 1


def args_of_call(s, open_idx):
    close = match_paren(s, open_idx)
    if close < 0:
        return [], close
    return split_args(s[open_idx + 1:close]), close


def format_count_of_expr(sf, start, end):
    """How many format arguments get applied to the string made by s[start:end]."""
    s = sf.code
    # getString(...).format(a, b)  (Kotlin)
    mf = re.match(r'\s*[?!]*\.\s*format\s*\(', s[end:end + 40])
    if mf:
        args, _ = args_of_call(s, end + mf.end() - 1)
        return len(args)
    ec = enclosing_call(s, start)
    if ec:
        fname, op, idx = ec
        if fname == 'format':
            args, _ = args_of_call(s, op)
            if idx == 0 and args and not re.match(r'(?:java\.util\.)?Locale\b|locale\b|\w*[lL]ocale\w*', args[0]):
                return len(args) - 1
            if idx == 1:
                return len(args) - 2
    # val fmt = getString(...) ; later String.format(fmt, ...) / fmt.format(...)
    pre = s[max(0, start - 80):start]
    ma = re.search(r'(\w+)\s*(?::\s*[\w?]+\s*)?=\s*$', pre)
    if ma:
        var = ma.group(1)
        rest = s[end:end + 3000]
        mm = re.search(r'\bformat\s*\(\s*(?:[\w.]*[Ll]ocale[\w.()]*\s*,\s*)?' + re.escape(var) + r'\s*,', rest)
        if mm:
            op = end + mm.start() + rest[mm.start():].index('(')
            args, _ = args_of_call(s, op)
            skip = 2 if re.match(r'[\w.]*[Ll]ocale', args[0]) else 1
            return len(args) - skip
        mm = re.search(r'\b' + re.escape(var) + r'\s*[?!]*\.\s*format\s*\(', rest)
        if mm:
            args, _ = args_of_call(s, end + mm.end() - 1)
            return len(args)
    return 0


GETTERS_OF = {'string': STRING_GETTERS, 'plurals': {'getQuantityString', 'pluralStringResource'}}


def own_getter_args(sf, fname, nargs, rtype):
    """A getter that the file defines itself with nargs parameters, e.g. getQuantityString(id, quantity) that
    formats with the quantity: how many format arguments it passes (None: not such a getter, or it hands its own
    format arguments on)."""
    s = sf.code
    for m in re.finditer(r'(?:\bfun\s+|\b(?:String|CharSequence|Spanned)\s+)' + fname + r'\s*\(', s):
        params = split_args(s[m.end():match_paren(s, m.end() - 1)])
        if len(params) != nargs or not params or any('...' in q or 'vararg' in q for q in params):
            continue
        first = re.search(r'(\w+)\s*(?::.*)?$', params[0].split('=')[0].strip()).group(1)
        b, e = find_body(s, m.end())
        for mm in re.finditer(r'\b(?:%s)\s*\(\s*%s\s*[,)]' % ('|'.join(GETTERS_OF[rtype]), first), s[b:e]):
            args, _ = args_of_call(s, b + mm.start() + mm.group(0).index('('))
            return len(args) - (2 if rtype == 'plurals' else 1)
    return None


def call_format_args(sf, rtype, fname, op):
    """Format arguments that the getter call whose '(' is at op gives its string or plural."""
    s = sf.code
    args, close = args_of_call(s, op)
    own = own_getter_args(sf, fname, len(args), rtype)
    if own is not None:
        return own
    n = len(args) - (2 if rtype == 'plurals' else 1)
    if n == 0:
        n = format_count_of_expr(sf, expr_start(s, op - len(fname)), close + 1)
    return n


def block_around(s, pos):
    """(start, end) of the innermost {...} block holding pos; the whole text if none."""
    depth = 0
    for i in range(pos - 1, -1, -1):
        if s[i] == '}':
            depth += 1
        elif s[i] == '{':
            if depth == 0:
                e = match_brace(s, i)
                return i, (e if e > 0 else len(s))
            depth -= 1
    return 0, len(s)


def var_format_args(sf, rtype, pos):
    """int rid = cond ? R.string.a : R.string.b; (or rid = ..., val rid: Int; if .. rid = ..) ... getString(rid, n):
    the most format arguments the getters give the variable that the name is put in."""
    s = sf.code
    line = s[s.rfind('\n', 0, pos) + 1:pos]
    ma = re.search(r'(\w+)\s*(?::\s*[\w?]+\s*)?=\s*[^=;]*$', line)
    # int[] TITLES = {R.string.a, ...} (or intArrayOf(...)); ... getString(TITLES[i], n)
    ec = enclosing_call(s, pos)
    op = ec[1] if ec else s.rfind('{', 0, pos)
    ml = re.search(r'(\w+)\s*(?:\[\s*\])?\s*(?::\s*[\w<>?]+\s*)?=\s*(?:new\s+int\s*\[\s*\]\s*|(?:intArrayOf|arrayOf|listOf)\s*)?$',
                   s[max(0, op - 120):op])
    if (not ec or ec[0] in ('intArrayOf', 'arrayOf', 'listOf')) and ml and not re.search(r'[;}]', s[op:pos]):
        ma = ml
    if not ma:
        return 0
    var = ma.group(1)
    decls = list(re.finditer(r'\b(?:int|Integer|val|var)\s+%s\b|\b%s\s*:\s*Int\b' % (var, var), s[:pos]))
    b, e = block_around(s, decls[-1].start()) if decls else (0, len(s))
    best = 0
    for mm in re.finditer(r'\b(%s)\s*\(\s*%s\s*(?:\[[^\]]*\]\s*)?[,)]' % ('|'.join(GETTERS_OF[rtype]), var), s[b:e]):
        best = max(best, call_format_args(sf, rtype, mm.group(1), b + mm.start() + mm.group(0).index('(')))
    return best


def format_args(rtype, name):
    """Largest number of format arguments any call passes to this string or plural, directly or through a
    variable that holds its id."""
    best = 0
    for sf, pos in REF_SITES.get((rtype, name), []):
        ec = enclosing_call(sf.code, pos)
        if ec and ec[0] in GETTERS_OF[rtype] and ec[2] == 0:
            best = max(best, call_format_args(sf, rtype, ec[0], ec[1]))
        else:
            best = max(best, var_format_args(sf, rtype, pos))
    return best


# ---------------------------------------------------------------------------------------------
# Values
# ---------------------------------------------------------------------------------------------

# Strings whose value is configuration, or whose wording the name alone does not give.
STRING_VALUES = {
    'app_name': 'Soltefen',
    'app_scheme': 'soltefen',
    'apps_flyer_key': 'placeholder-appsflyer-key',
    'google_api_key': 'placeholder-google-api-key',
    'server_client_id': 'placeholder-server-client-id.apps.googleusercontent.com',
    'kakao_ad_track_id': 'placeholder-kakao-track-id',
    'facebook_app_id': 'placeholder-facebook-app-id',
    'location_language': 'en',
    # the welcome screen's choices
    'btn_register_email_register': 'Sign up with e-mail',
    'btn_register_email_loagin': 'Log in with e-mail',
    'loading_sign_up_with_phone': 'Sign up with phone',
    'loading_log_in_with_phone': 'Log in with phone',
    # FindChildrenResultDialog's empty result (VIEW_ATTRS)
    'find_children_result_empty': 'No child or pet found',
    # server addresses: the defaults the network layer starts from (stand-in values)
    'url_api': 'http://127.0.0.1:8089',
    'url_token_api': 'http://127.0.0.1:8089',
    'url_default_address': 'http://127.0.0.1:8089',
    'url_shop': 'http://127.0.0.1:8089/shop',
    'url_log': 'http://127.0.0.1:8089/log',
    'url_statistics': 'http://127.0.0.1:8089/stats',
    'url_area': 'global',
    'url_add': 'en',
    'host': 'http://127.0.0.1:8089',
    'soltefen_host': 'http://127.0.0.1:8089',
    'dc_host': 'http://127.0.0.1:8089',
    'shop_url_add': 'en',
    'maohao': ': ',
    'symbol_content_sp': ' · ',
    'comm_area': 'Common',
    'degree': '°C',
    'fahrenheit': '°F',
    'delete_baby_keywords': 'DELETE',
    'map_moment_format_time': 'MMM d, yyyy',       # a SimpleDateFormat pattern
    'soltefen_team': 'Soltefen Team',
    'bebe_gpt': 'Bebe GPT',
    # texts with arguments, worded by hand
    'sth_of_sb': '%2$s\'s %1$s',
    'sth_of_sb2': '%2$s\'s %1$s',
    'by_sb': 'By %1$s',
    'sb_age': '%1$s\'s age',
    'who_is_whos': '%1$s is %2$s\'s',
    'who_is_your': '%1$s is your',
    'you_are_whos': 'You are %1$s\'s',
    'yours_sb': 'Your %1$s',
    'relation_2sb': 'Relation to %1$s',
    'date_format': '%1$s %2$s, %3$s',
    'date_format0': '%1$s %2$s',
    'date_format_hms': '%1$s %2$s, %3$s %4$s:%5$s',
    'date_format_hms2': '%1$s %2$s %3$s:%4$s',
    'date_format_hms3': '%1$s:%2$s',
    'date_format_yesterday': 'Yesterday %1$s:%2$s',
    'numberth': '%1$s%2$s',
    'month_suffix': '%1$s',
    'res_num': '%1$s photos, %2$s videos',
    'time_duration_minute_second': '%1$s min %2$s s',
    'time_duration_second': '%1$s s',
    'photos_count': '%1$s photos',
    'photos_count_1': '%1$s photo',
    'photos_count_2': '%1$s photos',
    'videos_count_1': '%1$s video',
    'videos_count_2': '%1$s videos',
    'n_days': '%1$s days',
    'n_month': '%1$s months',
    'n_records': '%1$s records',
    'n_weeks': '%1$s weeks',
    'selected_count': '%1$s selected',
    'qr_code_id': 'ID: %1$s',
    'label_aboutus_version': 'Version %1$s',
    'sb_reply_to_other_sb': '%1$s replied to %2$s',
    'replyBaby_to': 'Reply to %1$s',
    'myFuturesBirthday': '%1$s birthday',
    'xs1': 'Born %1$s',
    'one_year': '%1$s year',
    'date_after': '%1$s',                          # the baby's age on a day: "1 year 2 months"
    'date_before': '%1$s before birth',
    'online_gallery_selected': '%1$s/%2$s selected',
    'online_gallery_selected_for_tag': '%1$s/%2$s selected for the tag',
    'online_gallery_view_all': 'View all %1$s',
    'online_gallery_view_all_land': 'View all %1$s',
    # the batch privacy dialog: the index text lies inside the sentence, as the code highlights it
    'format_change_all_privacy': 'Change every moment visible to %1$s to:',
    'format_change_all_privacy_index': 'visible to %1$s',
    'ok': 'OK',
    'btn_ok': 'OK',
    'done': 'Done',
    'btn_done': 'Done',
    'cancel': 'Cancel',
    'btn_cancel': 'Cancel',
    'confirm': 'Confirm',
    'btn_confirm': 'Confirm',
    'delete': 'Delete',
    'save': 'Save',
    'retry': 'Retry',
    'share': 'Share',
    'edit': 'Edit',
    'next': 'Next',
    'skip': 'Skip',
    'search': 'Search',
    'settings': 'Settings',
    'male': 'Male',
    'female': 'Female',
    'boy': 'Boy',
    'girl': 'Girl',
    'baby': 'baby',
    'photos': 'photos',
    'his': 'his',
    'her': 'her',
    'network_error': 'Network error. Please try again.',
    'prompt_network_error': 'Network error. Please try again.',
    'load_failed': 'Loading failed',
    'data_load_failed': 'Loading failed',
}

STRING_PREFIXES = ('label_', 'lbl_', 'btn_', 'dlg_', 'prompt_', 'hint_', 'txt_', 'text_', 'str_', 'tv_', 'rdo_', 'relation_')


WORDS = {'ai': 'AI', 'vip': 'VIP', 'qr': 'QR', 'qrcode': 'QR code', 'id': 'ID', 'gps': 'GPS', 'sns': 'SNS',
         'fb': 'Facebook', 'fbmsg': 'Messenger', 'pwd': 'password', 'msg': 'message', 'desc': 'description',
         'num': 'number', 'pic': 'photo', 'pics': 'photos', 'ablum': 'album', 'whos': 'whose',
         'sbs': 'their', 'sb': 'someone', 'sth': 'something', 'dlg': '', 'btn': '', 'tv': '', 'url': 'URL',
         'h5': 'web', 'gpt': 'GPT', 'ga': 'family', 'pm': '', 'ltd': 'on this day', 'diy': 'DIY',
         'fhd': 'full HD', 'dataflow': 'data usage', 'aboutus': 'about us', 'uploadlist': 'upload list',
         'e': 'e', 'q2': '', 'q3': '', 'cnt': 'count', 'img': 'image', 'ok': 'OK', 'law': 'in-law'}
CODE_NAMES = {'bb', 'th', 'pig', 'mice', 'cow', 'bebe', 'soltefen', 'format'}
MONTHS = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
          'October', 'November', 'December']


def string_text(name, nargs):
    if name in STRING_VALUES:
        return STRING_VALUES[name]
    m = re.match(r'calendar_(year_)?month_(\d+)$', name)
    if m and 1 <= int(m.group(2)) <= 12:
        return MONTHS[int(m.group(2)) - 1] + (' %1$s' if nargs else '')
    base = name
    for p in STRING_PREFIXES:
        if base.startswith(p) and len(base) > len(p) + 2:
            base = base[len(p):]
            break
    words = humanize(base).lower().split(' ')
    while len(words) > 1 and (words[0] in CODE_NAMES or re.match(r'20[12]\d$', words[0])):
        words = words[1:]
    keep = {'sb', 'sth', 'sbs', 'x', 'n'} if nargs else set()
    words = [w if w in keep else WORDS.get(w, w) for w in words]
    words = [w for w in ' '.join(words).split(' ') if w]
    if words and words[0][:1].islower():
        words[0] = words[0][:1].upper() + words[0][1:]
    if nargs:
        k = 0
        for i, w in enumerate(words):
            if w.lower() in ('sb', 'sth', 'sbs', 'x', 'n') and k < nargs:
                k += 1
                words[i] = '%%%d$s' % k
        text = ' '.join(words)
        if k < nargs:
            text += ': ' + ', '.join('%%%d$s' % i for i in range(k + 1, nargs + 1))
        return text[:1].upper() + text[1:]
    return ' '.join(words)


PLURALS_TEXT = {
    # name: (one, other)   %1$s = the count or the first argument
    'count_members': ('%1$s member', '%1$s members'),
    'date_format_hour': ('%1$s hour ago', '%1$s hours ago'),
    'date_format_minute': ('%1$s minute ago', '%1$s minutes ago'),
    'day_ago_time': ('%1$s day ago', '%1$s days ago'),
    'day_count': ('%1$s day', '%1$s days'),
    'days': ('%1$s day', '%1$s days'),
    'faceDetectionResult': ('Found %1$s photo of %2$s', 'Found %1$s photos of %2$s'),
    'header_upload_queue_failed': ('%1$s upload failed', '%1$s uploads failed'),
    'header_upload_queue_uploaded_success': ('%1$s item uploaded', '%1$s items uploaded'),
    'height_and_weight_month': ('%1$s month', '%1$s months'),
    'height_and_weight_years': ('%1$s year', '%1$s years'),
    'invitations_for_babies': ('%1$s invitation', '%1$s invitations'),
    'label_photo_num_normal': ('%1$s photo', '%1$s photos'),
    'label_upload_queue_progress': ('%1$s item left', '%1$s items left'),
    'label_video_num_normal': ('%1$s video', '%1$s videos'),
    'last_year_today': ('%1$s year ago today', '%1$s years ago today'),
    'month_before': ('%1$s month ago', '%1$s months ago'),
    'plurals_nav_month': ('%1$s month', '%1$s months'),
    'plurals_nav_year': ('%1$s year ', '%1$s years '),  # getAgeStrYMD joins the parts with no space in English
    'selected_count': ('%1$s selected', '%1$s selected'),
    'year_before': ('%1$s year ', '%1$s years '),  # getAgeStrYMD joins the parts with no space in English
    'year_old_4Nav': ('%1$s year %2$s', '%1$s years %2$s'),
}

ARRAYS = {
    'arraymonthsl': ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August',
                     'September', 'October', 'November', 'December'],
    'CountryCodes': ['1,US', '1,CA', '44,GB', '33,FR', '49,DE', '81,JP', '82,KR', '86,CN', '852,HK',
                     '886,TW', '61,AU', '65,SG'],
    'searchGroupKey': ['All', 'Photos', 'Videos', 'Diaries'],
    # keys and labels go by index
    'relationships_keys': ['dad', 'mom', 'grandpa', 'grandma', 'grandpa_law', 'grandma_law', 'uncle',
                           'aunt', 'uncle_law', 'aunt_law', 'brother', 'sister', 'friend', 'other'],
    'relationships': ['Dad', 'Mom', 'Grandpa', 'Grandma', 'Grandpa (mother\'s side)',
                      'Grandma (mother\'s side)', 'Uncle', 'Aunt', 'Uncle (mother\'s side)',
                      'Aunt (mother\'s side)', 'Brother', 'Sister', 'Friend', 'Other'],
    'relationships4Edit': ['Dad', 'Mom', 'Grandpa', 'Grandma', 'Grandpa (mother\'s side)',
                           'Grandma (mother\'s side)', 'Uncle', 'Aunt', 'Uncle (mother\'s side)',
                           'Aunt (mother\'s side)', 'Brother', 'Sister', 'Friend', 'Other'],
    'relationships4Edit_male': ['Dad', 'Grandpa', 'Grandpa (mother\'s side)', 'Uncle', 'Brother', 'Friend', 'Other'],
    'relationships4Edit_female': ['Mom', 'Grandma', 'Grandma (mother\'s side)', 'Aunt', 'Sister', 'Friend', 'Other'],
    'relationships4Create': ['Dad', 'Mom', 'Grandpa', 'Grandma', 'Uncle', 'Aunt', 'Other'],
    'relationships4Invite': ['Dad', 'Mom', 'Grandpa', 'Grandma', 'Uncle', 'Aunt', 'Friend', 'Other'],
    'relationships4Register': ['Dad', 'Mom', 'Grandpa', 'Grandma', 'Uncle', 'Aunt', 'Other'],
}

COLOR_WORDS = [
    ('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'),
    ('pink', '#EC6A8C'), ('orange', '#FB8C00'), ('yellow', '#FFC928'), ('green', '#43A047'),
    ('blue', '#1E88E5'), ('purple', '#8E24AA'), ('brown', '#8D6E63'), ('gray', '#9E9E9E'),
    ('grey', '#9E9E9E'),
]
BRAND = '#FF7A59'


def color_value(name):
    n = name.lower()
    m = re.search(r'(?:^|_)([0-9a-f]{8}|[0-9a-f]{6})$', n)
    if m:
        return '#' + m.group(1).upper()
    m = re.match(r'(black|white)_(\d+)$', n)
    if m:
        a = round(int(m.group(2)) * 255 / 100)
        return '#%02X%s' % (a, '000000' if m.group(1) == 'black' else 'FFFFFF')
    m = re.match(r'gr[ae]y_(\d+)$', n)
    if m:
        v = max(0, min(255, 255 - int(m.group(1)) * 5))
        return '#%02X%02X%02X' % (v, v, v)
    if n in ('colorprimary', 'mice_main_color', 'actionbar_color', 'like_primary', 'btn_color'):
        return BRAND
    if n in ('colorprimarydark',):
        return '#E0603F'
    if 'gradient' in n or 'border' in n:
        return '#FF9A76' if 'start' in n else '#FF5E7E'
    m = re.match(r'(.*[a-z])_(\d{2})$', n)
    if m and not n.startswith(('gr', 'black', 'white')):
        base = color_value(m.group(1))
        if len(base) == 7:
            return '#%02X%s' % (round(int(m.group(2)) * 255 / 100), base[1:])
    if 'text' in n and not any(w in n.split('_') for w, v in COLOR_WORDS):
        if 'deputy' in n or 'secondary' in n or 'hint' in n:
            return '#888888'
        if 'select' in n:
            return BRAND
        return '#333333'
    if 'divid' in n or 'line' in n:
        return '#E5E5E5'
    if n.endswith('pagebg'):
        return '#F5F5F5'
    if n.endswith('photobg') or n == 'photo_bg':
        return '#000000'
    for w, v in COLOR_WORDS:
        if w in n:
            r, g, b = int(v[1:3], 16), int(v[3:5], 16), int(v[5:7], 16) if len(v) == 7 else (0, 0, 0)
            if len(v) != 7:
                return v
            if 'dark' in n:
                r, g, b = r * 2 // 3, g * 2 // 3, b * 2 // 3
            elif 'light' in n:
                r, g, b = (r + 255) // 2, (g + 255) // 2, (b + 255) // 2
            return '#%02X%02X%02X' % (r, g, b)
    if 'secondary' in n:
        return '#FFC0A8'
    h = zlib.crc32(n.encode()) & 0xFFFFFF
    return '#%02X%02X%02X' % (0x40 + (h >> 16) % 0x80, 0x40 + (h >> 8 & 0xFF) % 0x80, 0x40 + (h & 0xFF) % 0x80)


DIMEN_VALUES = {
    'action_bar_shadow': '4dp', 'action_bar_size': '56dp', 'bottom_bar_height': '56dp',
    'shop_bottom_bar_height': '56dp', 'fit_windows_statusbar_height': '24dp', 'dialog_default_radius': '12dp',
    'item_space': '8dp', 'rich_diary_line_height': '28dp', 'rich_text_line_height': '24dp',
    'rich_text_cursor_width': '2dp', 'album_drag_bar_bottom_margin': '16dp', 'album_drag_bar_top_margin': '16dp',
    'album_font_high_small': '12sp', 'album_font_high_standard': '14sp', 'album_font_low_small': '10sp',
    'album_font_low_standard': '12sp',
}


def dimen_value(name):
    if name in DIMEN_VALUES:
        return DIMEN_VALUES[name]
    m = re.match(r'(dp|sp|px)_(\d+)$', name)
    if m:
        return m.group(2) + m.group(1)
    m = re.match(r'(?:font|text)_size_(\d+)$', name)
    if m:
        return m.group(1) + 'sp'
    if 'font' in name or 'text_size' in name:
        return '14sp'
    if 'height' in name:
        return '48dp'
    if 'radius' in name:
        return '8dp'
    return '16dp'


STYLES = {
    # name: (parent, [(item, value)])
    'pig_base_theme': ('Theme.MaterialComponents.Light.NoActionBar', [
        ('colorPrimary', '@color/colorPrimary'), ('colorPrimaryDark', '@color/colorPrimaryDark'),
        ('colorAccent', '@color/colorPrimary'), ('android:windowBackground', '@color/white')]),
    'AppTheme': ('Theme.MaterialComponents.Light.NoActionBar', [
        ('colorPrimary', '@color/colorPrimary'), ('colorPrimaryDark', '@color/colorPrimaryDark'),
        ('colorAccent', '@color/colorPrimary'), ('android:windowBackground', '@color/white')]),
    'FullScreen': ('Theme.MaterialComponents.Light.NoActionBar', [
        ('android:windowFullscreen', 'true'), ('android:windowBackground', '@color/white')]),
    'theme_transparent_fix_o': ('Theme.MaterialComponents.Light.NoActionBar', [
        ('android:windowIsTranslucent', 'true'), ('android:windowBackground', '@android:color/transparent'),
        ('android:windowNoTitle', 'true')]),
    'theme_dialog_transparent2': ('Theme.AppCompat.Light.Dialog', [
        ('android:windowBackground', '@android:color/transparent'), ('android:windowNoTitle', 'true'),
        ('windowNoTitle', 'true'), ('android:backgroundDimEnabled', 'true')]),
    'theme_dialog_transparent_fullscreen': ('Theme.AppCompat.Light.Dialog', [
        ('android:windowBackground', '@android:color/transparent'), ('android:windowNoTitle', 'true'),
        ('windowNoTitle', 'true'), ('android:windowIsFloating', 'false'), ('android:windowFullscreen', 'true')]),
    'CaptionAiDialogTheme': ('Theme.MaterialComponents.Light.Dialog', [
        ('android:windowBackground', '@android:color/transparent'), ('android:windowNoTitle', 'true'),
        ('windowNoTitle', 'true')]),
    'BottomDialog': ('Theme.Design.Light.BottomSheetDialog', [
        ('android:windowBackground', '@android:color/transparent'),
        ('android:windowAnimationStyle', '@style/BottomDialogAnimation')]),
    'custom_dialog': ('@android:style/Theme.DeviceDefault.Light.Dialog.Alert', []),
    'BottomDialogAnimation': ('', [
        ('android:windowEnterAnimation', '@anim/slide_in_from_bottom'),
        ('android:windowExitAnimation', '@anim/slide_out_to_bottom')]),
    'ActionSheetDialogAnimation': ('', [
        ('android:windowEnterAnimation', '@anim/slide_in_from_bottom'),
        ('android:windowExitAnimation', '@anim/slide_out_to_bottom')]),
    'activitySlidingAnimation': ('@android:style/Animation.Activity', [
        ('android:activityOpenEnterAnimation', '@anim/slide_in_from_right'),
        ('android:activityOpenExitAnimation', '@anim/fade_out'),
        ('android:activityCloseEnterAnimation', '@anim/fade_in'),
        ('android:activityCloseExitAnimation', '@anim/slide_out_to_right')]),
    'THShopTabLayout': ('Widget.Design.TabLayout', [
        ('tabTextAppearance', '@style/TabLayoutTextAppearance'), ('tabIndicatorColor', '@color/shop_red'),
        ('tabSelectedTextColor', '@color/shop_red'), ('tabTextColor', '@color/main_text_color')]),
    'TabLayoutTextAppearance': ('TextAppearance.Design.Tab', [
        ('android:textSize', '14sp'), ('textAllCaps', 'false')]),
}

# styleables: name -> [(attr, format)] in index order (code reads some by position)
STYLEABLES = {
    'CalendarVerticalView': [
        ('th_min_year', 'integer'), ('th_min_year_month', 'integer'), ('th_min_year_day', 'integer'),
        ('th_max_year', 'integer'), ('th_max_year_month', 'integer'), ('th_max_year_day', 'integer'),
        ('th_calendar_show_mode', 'integer'), ('th_week_start_type', 'integer'), ('th_week_bg', 'color'),
        # read with getColor although they are sizes: integer values keep getColor working
        ('th_week_text_size', 'dimension'), ('th_week_text_color', 'color'), ('th_week_height', 'dimension'),
        ('th_week_line_color', 'color'), ('th_day_bg', 'color'), ('th_day_birthday_img', 'reference'),
        ('th_day_birthday_margin', 'dimension'), ('th_day_daily_img', 'reference'),
        ('th_day_text_size', 'dimension'), ('th_day_text_color', 'color'), ('th_day_active_text_color', 'color')],
    'CmtLikesView': [
        ('like_bgRound', 'dimension'), ('like_bgColor', 'color'), ('cmt_bgRound', 'dimension'),
        ('cmt_bgColor', 'color'), ('showCmt', 'boolean'), ('like_textColor', 'color'), ('cmt_textColor', 'color')],
    'TigerVideoView': [('surface_view', 'string')],
    'TagFlowView': [('tfv_orientation', 'integer')],
    'SelectRelationView': [
        ('srv_orientation', 'integer'), ('srv_icon', 'reference'), ('srv_drawPadding', 'dimension'),
        ('srv_relationKey1', 'string'), ('srv_relationKey1Des', 'string'), ('srv_relationKey1Icon', 'reference'),
        ('srv_relationKey2', 'string'), ('srv_relationKey2Des', 'string'), ('srv_relationKey2Icon', 'reference'),
        ('srv_text', 'string')],
    'RelatedQuestionView': [('rqv_showTop', 'boolean'), ('rqv_showType', 'integer')],
    'RoundImageView': [('riv_theme', 'integer')],
    'RichEditorView': [('rev_lineColor', 'color'), ('rev_strokeWidth', 'dimension'),
                       ('rev_lineMargin', 'dimension'), ('rev_drawShadow', 'boolean')],
    'SwitchPoint': [('sp_total', 'integer'), ('sp_theme', 'integer')],
    'reply_sb_et': [('rsb_background', 'color'), ('rsb_hint', 'string'), ('rsb_maxHeight', 'dimension'),
                    ('rsb_minHeight', 'dimension'), ('rsb_textColor', 'color'), ('rsb_hintColor', 'color'),
                    ('rsb_textSize', 'dimension')],
    'THHorizontalProgressBar': [('thpb_progressDrawable', 'reference')],
}


# ---------------------------------------------------------------------------------------------
# Art
# ---------------------------------------------------------------------------------------------

def png_bytes(w, h, rgba, circle=False, apng=False):
    """A w x h RGBA PNG holding one solid shape (full rectangle or a centred circle)."""
    rows = []
    radius = min(w, h) / 2.0
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = True
            if circle:
                dx, dy = x + 0.5 - w / 2.0, y + 0.5 - h / 2.0
                inside = dx * dx + dy * dy <= radius * radius
            row += bytes(rgba) if inside else b'\x00\x00\x00\x00'
        rows.append(bytes(row))
    raw = b''.join(rows)

    def chunk(t, data):
        c = struct.pack('>I', len(data)) + t + data
        return c + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    out = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
    if apng:
        out += chunk(b'acTL', struct.pack('>II', 1, 0))
        out += chunk(b'fcTL', struct.pack('>IIIIIHHBB', 0, w, h, 0, 0, 1, 10, 0, 0))
    out += chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    return out


def gif_bytes(w, h, rgb):
    """A one-frame GIF89a filled with one colour."""
    lzw_min = 2
    # clear code 4, end code 5; all pixels index 0 -> emit clear, then (0) w*h times with code
    # size 3 bits, resending clear before the table would grow past 3 bits.
    codes = []
    count = w * h
    codes.append(4)
    emitted = 0
    while emitted < count:
        codes.append(0)
        emitted += 1
        if emitted % 2 == 0:
            codes.append(4)
    codes.append(5)
    bits = 0
    nbits = 0
    data = bytearray()
    for c in codes:
        bits |= c << nbits
        nbits += 3
        while nbits >= 8:
            data.append(bits & 0xff)
            bits >>= 8
            nbits -= 8
    if nbits:
        data.append(bits & 0xff)
    blocks = bytearray()
    for i in range(0, len(data), 255):
        part = data[i:i + 255]
        blocks.append(len(part))
        blocks += part
    blocks.append(0)
    out = b'GIF89a' + struct.pack('<HHBBB', w, h, 0x81, 0, 0)
    out += bytes(rgb) + b'\xff\xff\xff' + b'\x00\x00\x00' * 2
    out += b',' + struct.pack('<HHHHB', 0, 0, w, h, 0) + bytes([lzw_min]) + bytes(blocks) + b';'
    return out


def wav_bytes(ms=150, rate=8000):
    n = rate * ms // 1000
    import math
    samples = b''.join(struct.pack('<h', int(6000 * math.sin(2 * math.pi * 880 * i / rate))) for i in range(n))
    return (b'RIFF' + struct.pack('<I', 36 + len(samples)) + b'WAVEfmt ' +
            struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) + b'data' + struct.pack('<I', len(samples)) + samples)


ON_TOKENS = {'selected', 'select', 'checked', 'check', 'on', 'enable', 'enabled', 'active', 's', 'c', 'pressed',
             'press', 'focus', 'liked', 'good', 'ok', 'done', 'success', 'successed', 'open', 'yes', 'p'}
OFF_TOKENS = {'unselected', 'unselect', 'uncheck', 'unchecked', 'off', 'disable', 'disabled', 'normal', 'u',
              'gray', 'grey', 'bad', 'none', 'close', 'expired', 'inactive', 'hollow', 'lite'}
PALETTE = [(0xFF, 0x7A, 0x59), (0x4F, 0x9D, 0xE8), (0x5C, 0xB8, 0x6B), (0xF2, 0xB1, 0x34), (0xA0, 0x6C, 0xD5),
           (0xE5, 0x5B, 0x8A), (0x3D, 0xB5, 0xB0), (0x8D, 0x6E, 0x63), (0x6A, 0x7B, 0xD8), (0xD9, 0x6C, 0x3B)]


def art_for(name):
    """(rgba, circle) for a placeholder image, from the name."""
    toks = name.lower().split('_')
    n = name.lower()
    state = None
    for t in reversed(toks):
        if t in ON_TOKENS:
            state = 'on'
            break
        if t in OFF_TOKENS:
            state = 'off'
            break
    if n == 'transparent' or n.endswith('_transparent') and not n.startswith(('btn', 'black')):
        return (0, 0, 0, 0), False
    if n.startswith('black') and re.match(r'black(\d+)', n):
        return (0, 0, 0, int(re.match(r'black(\d+)', n).group(1)) * 255 // 100), False
    base = PALETTE[zlib.crc32(re.sub(r'_(selected|unselected|select|unselect|checked|unchecked|check|uncheck|'
                                      r'on|off|normal|pressed|press|enable|disable|enabled|disabled|active|s|u|c|'
                                      r'gray|grey|light|dark|white|black|blue|red)$', '', n).encode()) % len(PALETTE)]
    for w, v in COLOR_WORDS:
        if w in toks or (w in n and w not in ('red',)):
            if len(v) == 7:
                base = (int(v[1:3], 16), int(v[3:5], 16), int(v[5:7], 16))
            break
    r, g, b = base
    if state == 'off':
        r, g, b = (0xC8, 0xC8, 0xC8)
    elif state == 'on':
        r, g, b = base
    if 'dark' in toks or 'black' in toks:
        r, g, b = r // 3, g // 3, b // 3
    elif n.startswith(('bg_', 'background')) or 'paper' in n or 'light' in toks:
        # backgrounds stay light so text on them can be read
        r, g, b = (r + 3 * 255) // 4, (g + 3 * 255) // 4, (b + 3 * 255) // 4
    alpha = 0x80 if 'shadow' in n or 'mask' in n else 0xFF
    circle = bool(re.match(r'(ic|icon|avatar|point|circle|dot|chk|cb|check_box|rate_star|red_like|notice_icon|'
                           r'round_app|plus|close|fb_small|google_small)[_a-z0-9]*', n)) and 'bg' not in toks
    return (r, g, b, alpha), circle


# ---------------------------------------------------------------------------------------------
# anims, menus, raw, xml
# ---------------------------------------------------------------------------------------------

ANIM_XML = {
    'fade_in': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromAlpha="0.0" android:toAlpha="1.0"/>',
    'fade_out': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromAlpha="1.0" android:toAlpha="0.0"/>',
    'slide_in_from_bottom': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="100%" android:toYDelta="0"/>',
    'slide_out_to_bottom': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="0" android:toYDelta="100%"/>',
    'slide_in_from_right': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromXDelta="100%" android:toXDelta="0"/>',
    'slide_out_to_right': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromXDelta="0" android:toXDelta="100%"/>',
    'at_comment_dialog_enter': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="100%" android:toYDelta="0"/>',
    'at_comment_dialog_exit': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="0" android:toYDelta="100%"/>',
    'scroll_bar_slide_in': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXDelta="100%" android:toXDelta="0"/>',
    'scroll_bar_slide_out': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXDelta="0" android:toXDelta="100%"/>',
    'like_popup_show': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromXScale="0.0" android:fromYScale="0.0" android:pivotX="50%" android:pivotY="100%" android:toXScale="1.0" android:toYScale="1.0"/>',
    'rotate_center': '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="1000" android:fromDegrees="0" android:interpolator="@android:anim/linear_interpolator" android:pivotX="50%" android:pivotY="50%" android:repeatCount="infinite" android:toDegrees="360"/>',
    'scale_and_back': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="150" android:fromXScale="1.0" android:fromYScale="1.0" android:pivotX="50%" android:pivotY="50%" android:repeatCount="1" android:repeatMode="reverse" android:toXScale="1.2" android:toYScale="1.2"/>',
    'scale_in_activity': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromXScale="0.9" android:fromYScale="0.9" android:pivotX="50%" android:pivotY="50%" android:toXScale="1.0" android:toYScale="1.0"/>',
    'scale_twice_anim': '<scale xmlns:android="http://schemas.android.com/apk/res/android" android:duration="150" android:fromXScale="1.0" android:fromYScale="1.0" android:pivotX="50%" android:pivotY="50%" android:repeatCount="3" android:repeatMode="reverse" android:toXScale="1.15" android:toYScale="1.15"/>',
    'shake_h_twice_anim': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="80" android:fromXDelta="-8" android:repeatCount="3" android:repeatMode="reverse" android:toXDelta="8"/>',
    'shake_twice_anim': '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="80" android:fromDegrees="-8" android:pivotX="50%" android:pivotY="50%" android:repeatCount="3" android:repeatMode="reverse" android:toDegrees="8"/>',
    'trans_lr_anim': '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="800" android:fromXDelta="-10%" android:repeatCount="infinite" android:repeatMode="reverse" android:toXDelta="10%"/>',
}


def anim_xml(name):
    if name in ANIM_XML:
        return ANIM_XML[name]
    if 'out' in name or 'exit' in name or 'hide' in name:
        return ANIM_XML['fade_out']
    return ANIM_XML['fade_in']


MENU_SITES = re.compile(r'(?:findItem|removeItem)\s*\(\s*R\.id\.(\w+)|'
                        r'(?:case\s+R\.id\.(\w+)\s*:|(?<![\w.])R\.id\.(\w+)\s*(?:,[^\n>]*)?->|==\s*R\.id\.(\w+)|'
                        r'(?<![\w.])R\.id\.(\w+)\s*==)')
ACTION_VIEW_RE = re.compile(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?\(?\s*\w+\s*\.\s*findItem\(\s*R\.id\.(\w+)\s*\)\s*[?!]*\.\s*'
                            r'(?:getActionView\(\)|actionView)\s*\)?(?:\s*as\??\s+([A-Z][\w.]*))?')
MENU_ACTION_VIEWS = {}


def menu_items(name):
    items = []
    for sf, pos in REF_SITES.get(('menu', name), []):
        s = sf.code
        menus_here = set(n for t, n, p in sf.refs if t == 'menu')
        found = []
        # items looked up right after this menu is inflated
        for mm in re.finditer(r'findItem\s*\(\s*R\.id\.(\w+)', block_rest(s, pos, 2000)):
            found.append(mm.group(1))
        # ids the item-selection callbacks compare against
        for m in re.finditer(r'(onOptionsItemSelected|onMenuItemClick|onNavigationItemSelected|'
                             r'setOnMenuItemClickListener|onPrepareOptionsMenu|onCreateOptionsMenu|'
                             r'OnMenuItemClickListener|setOnItemSelectedListener)', s):
            b = s.find('{', m.end())
            e = match_brace(s, b) if b >= 0 else -1
            body = s[m.start():e if e > 0 else m.end() + 1500]
            for mm in MENU_SITES.finditer(body):
                vid = next(g for g in mm.groups() if g)
                if len(menus_here) > 1 and mm.group(1):
                    continue      # findItem in a shared callback: only the block after inflate counts
                found.append(vid)
        if len(menus_here) == 1:
            found += re.findall(r'findItem\s*\(\s*R\.id\.(\w+)', s)
        for vid in found:
            if vid not in items:
                items.append(vid)
        for m in ACTION_VIEW_RE.finditer(s):
            t = m.group(1) or m.group(3)
            if m.group(2) in items:
                if t:
                    MENU_ACTION_VIEWS[m.group(2)] = sf.resolve(t)
                elif name + '_menu' in USED['layout'] | set(LAYOUTS):
                    # the menu's own action layout (online_gallery_change_baby_menu)
                    MENU_ACTION_VIEWS[m.group(2)] = '@layout/' + name + '_menu'
                else:
                    MENU_ACTION_VIEWS[m.group(2)] = 'android.view.View'
    return items


RAW_FILES = {
    'like_sound': ('wav', None),
    'ltd_musics': ('json', '[{"audio_url": ""}]\n'),
    'ltd_musics_h3c': ('json', '[]\n'),
    'style_json': ('json', '[]\n'),
    'ali_config': ('json', '{}\n'),
    'album_small_format': ('json', '[]\n'),
    'album_standard_format': ('json', '[]\n'),
    'no_camera_permission_video': ('mp4', None),
}

XML_FILES = {
    # FileProvider paths for the authority com.seltanex.soltefen.bbmemo.provider
    'file_paths': '''<?xml version="1.0" encoding="utf-8"?>
<paths>
    <files-path name="files" path="." />
    <cache-path name="cache" path="." />
    <external-path name="external" path="." />
    <external-files-path name="external_files" path="." />
    <external-cache-path name="external_cache" path="." />
</paths>
''',
    # app widget info for THAlbumWidgetProvider (res/layout/th_album_widget.xml)
    'th_album_widget_info': '''<?xml version="1.0" encoding="utf-8"?>
<appwidget-provider xmlns:android="http://schemas.android.com/apk/res/android"
    android:initialLayout="@layout/th_album_widget"
    android:minWidth="110dp"
    android:minHeight="110dp"
    android:previewImage="@mipmap/ic_launcher"
    android:resizeMode="horizontal|vertical"
    android:updatePeriodMillis="86400000"
    android:widgetCategory="home_screen" />
''',
}


# ---------------------------------------------------------------------------------------------
# Layouts the code reaches through kotlinx.android.synthetic properties (read by hand from the
# five files that import them), the app widget's RemoteViews layout, and the welcome screen.
# An entry is (root class, root id, children[, root attributes]); a child is (id, class[, its
# children][, its attributes]).
# ---------------------------------------------------------------------------------------------

SYNTHETIC_LAYOUTS = {
    # PinLastTheDayFragment.kt: ivPin.startAnim() / setPageAnim(...) / setData(...)
    'fragment_pin_last_the_day': ('android.widget.FrameLayout', None, [
        ('ivPin', 'com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager.PinImageView')]),
    # LocalSVSelectedAdapter.kt (itemView.x)
    'local_sv_selected_item': ('android.widget.FrameLayout', None, [
        ('local_sv_selected_item_iv', 'android.widget.ImageView'),
        ('local_sv_selected_item_tv', 'android.widget.TextView'),
        ('local_sv_selected_item_cb', 'android.widget.ImageView')]),
    # Mice2020PhotoShareActivity.kt: ConstraintSet.clone(mice_photo_share_root) sets the ratio of
    # R.id.mice_photo_share_cv, whose image is mice_photo_share_iv
    'mice_photo_share_activity': ('androidx.constraintlayout.widget.ConstraintLayout', 'mice_photo_share_root', [
        ('mice_photo_share_cv', 'androidx.cardview.widget.CardView', [
            ('mice_photo_share_iv', 'android.widget.ImageView')]),
        ('mice_photo_share_rv', 'androidx.recyclerview.widget.RecyclerView'),
        ('mice_photo_share_edit', 'android.widget.TextView'),
        ('mice_photo_share_btn', 'android.widget.TextView')]),
    # Mice2020PhotoShareActivity.VH (itemView.x); the root itself carries mice_photo_share_adapter_item
    'mice_photo_share_adapter_item': ('android.widget.FrameLayout', 'mice_photo_share_adapter_item', [
        ('mice_photo_share_adapter_item_iv', 'android.widget.ImageView'),
        ('mice_photo_share_adapter_item_tv', 'android.widget.TextView'),
        ('mice_photo_share_adapter_item_cb', 'android.widget.ImageView')]),
    # CowTagListItemView.kt inflates it into itself
    'cow_tag_list_item': ('androidx.constraintlayout.widget.ConstraintLayout', 'cow_tag_list_item_root', [
        ('cow_tag_list_item_iv', 'com.seltanex.soltefen.widgets.SwitchAnimImageView'),
        ('cow_tag_list_item_title', 'android.widget.TextView'),
        ('cow_tag_list_item_desc', 'android.widget.TextView'),
        ('btn_play', 'android.widget.ImageView')]),
    # BBVideoPreviewView.kt inflates it into itself
    'bb_video_preview_view': ('android.widget.FrameLayout', None, [
        ('bb_video_preview_vv', 'android.widget.VideoView'),
        ('bb_video_preview_thumbv', 'android.widget.ImageView'),
        ('bb_video_preview_pb', 'android.widget.ProgressBar'),
        ('bb_video_preview_dv', 'android.widget.TextView')]),
    # THAlbumWidgetProvider.kt: RemoteViews allow only framework layouts and widgets
    'th_album_widget': ('android.widget.FrameLayout', 'th_album_widget_root', [
        ('th_album_widget_iv', 'android.widget.ImageView'),
        ('th_album_widget_pb', 'android.widget.ProgressBar'),
        ('th_album_widget_icon', 'android.widget.ImageView'),
        ('th_album_widget_name', 'android.widget.TextView'),
        ('th_album_widget_age', 'android.widget.TextView'),
        ('th_album_widget_date', 'android.widget.TextView')]),
    # LoadingActivity: the title and the four ways to sign up or log in, centred
    'activity_loading': ('android.widget.LinearLayout', None, [
        ('loading_title', 'android.widget.TextView', {
            'android:layout_width': 'match_parent', 'android:layout_marginBottom': '48dp', 'android:gravity': 'center',
            'android:text': '@string/app_name', 'android:textSize': '28sp'}),
    ] + [(vid, 'android.widget.Button', {
        'android:layout_width': 'match_parent', 'android:layout_marginTop': '12dp', 'android:text': '@string/' + text,
        'android:textAllCaps': 'false'}) for vid, text in [
            ('loading_sign_up_mail_btn', 'btn_register_email_register'),
            ('loading_sign_up_phone_btn', 'loading_sign_up_with_phone'),
            ('loading_log_in_mail_btn', 'btn_register_email_loagin'),
            ('loading_log_in_phone_btn', 'loading_log_in_with_phone')]],
        {'android:gravity': 'center', 'android:padding': '32dp', 'android:background': '#FFFFFFFF'}),
}


SYNTHETIC_USERS = {
    'fragment_pin_last_the_day': 'PinLastTheDayFragment.kt (synthetic)',
    'local_sv_selected_item': 'LocalSVSelectedAdapter.kt (synthetic)',
    'mice_photo_share_activity': 'Mice2020PhotoShareActivity.kt (synthetic)',
    'mice_photo_share_adapter_item': 'Mice2020PhotoShareActivity.kt (synthetic)',
    'cow_tag_list_item': 'CowTagListItemView.kt (synthetic)',
    'bb_video_preview_view': 'BBVideoPreviewView.kt (synthetic)',
    'th_album_widget': 'THAlbumWidgetProvider.kt (RemoteViews)',
    'activity_loading': 'LoadingActivity.java',
}


# DrawerLayouts that the code opens at the start edge (openDrawer(Gravity.START)): the views of the layout that
# form the screen's content go into it (the first holds the others), then its drawer, at the start edge.
DRAWER_LAYOUTS = {
    # Mice2020MainActivity: the timeline's switch-baby button and avatar open the drawer, in which layout_drawer holds
    # the member list (PigTimelineSwitchBabyFragment) or the member order (PigTimelineMemberSortFragment)
    'mice_2020_main_activity': ('main_drawer_layout', ['mice_2020_root', 'mice_2020_main_content', 'iv_blur',
                                'mice_nav_bg', 'pig_2019_album_nav_bar', 'cow_2021_main_bottom_root', 'shop_tips_root',
                                'shop_tips_iv', 'mice_2020_ai_state_debug'], 'layout_drawer'),
}


def place_drawers():
    for name, (drawer, content, panel) in DRAWER_LAYOUTS.items():
        root = LAYOUTS[name].root
        views = {c.id: c for c in root.children}
        views[content[0]].children += [views[v] for v in content[1:]]
        views[panel].attrs['android:layout_gravity'] = 'start'
        views[drawer].children = [views[content[0]], views[panel]]
        root.children = [c for c in root.children if c.id not in content and c.id != panel]


def hand_attrs(n, attrs={}):
    n.attrs.update(attrs)
    for v in attrs.values():
        m = re.match(r'@(\w+)/(\w+)$', v)
        if m:
            USED[m.group(1)].add(m.group(2))  # a resource the hand layout names


def apply_hand_layouts():
    for name, (root_cls, root_id, children, *attrs) in SYNTHETIC_LAYOUTS.items():
        lay = layout(name)
        lay.root = Node(root_cls, root_id)
        hand_attrs(lay.root, *attrs)
        lay.whole = True
        lay.sources = [SYNTHETIC_USERS[name]]

        def build(parent, kids):
            for k in kids:
                n = Node(k[1], k[0])
                parent.children.append(n)
                for more in k[2:]:
                    if isinstance(more, dict):
                        hand_attrs(n, more)
                    else:
                        build(n, more)
        build(lay.root, children)


# Attributes a view needs that the code does not set: (layout, view id, None for the root) -> attributes.
VIEW_ATTRS = {
    # InvitationActivity.kt sets the adapter only
    ('activity_invitations', 'recycler_view'): {'app:layoutManager': 'androidx.recyclerview.widget.LinearLayoutManager'},
    # FindChildrenResultDialog.kt shows it when nobody is found, and never fills it
    ('find_children_result_dialog', 'find_children_result_empty_tv'): {'android:text': '@string/find_children_result_empty'},
    # an item of VideoFilterDialog.kt's horizontal filter list
    ('video_res_item', None): {'android:layout_width': 'wrap_content'},
    # AiCaptionSettingActivity.kt adds a row (and a divider) for each setting, one below the other
    ('activity_ai_caption_setting', 'ai_feature_settings_rows'): {'android:layout_width': 'match_parent', 'android:orientation': 'vertical'},
    # a page of AiStoryActivity.kt's ViewPager2, which takes only pages that fill it
    ('ai_story_image_item', None): {'android:layout_height': 'match_parent'},
    # AiStoryActivity.kt: the top bar (the action bar's height, the status bar's added from the insets) with back, title and share, the pictures' pager, its dots, then headline, date and story
    ('ai_story_activity', 'loTopBar'): {'android:layout_width': 'match_parent', 'app:layout_constraintTop_toTopOf': 'parent', 'android:layout_height': '@dimen/action_bar_size'},
    ('ai_story_activity', 'ivBack'): {'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintBottom_toBottomOf': '@id/loTopBar', 'app:layout_constraintTop_toTopOf': '@id/loTopBar'},
    ('ai_story_activity', 'tvTitle'): {'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintBottom_toBottomOf': '@id/loTopBar', 'app:layout_constraintTop_toTopOf': '@id/loTopBar'},
    ('ai_story_activity', 'tvShare'): {'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintBottom_toBottomOf': '@id/loTopBar', 'app:layout_constraintTop_toTopOf': '@id/loTopBar', 'android:text': '@string/label_share'},
    ('ai_story_activity', 'vDivider'): {'android:layout_width': 'match_parent', 'android:layout_height': '1dp', 'app:layout_constraintTop_toBottomOf': '@id/loTopBar'},
    ('ai_story_activity', 'vpStoryImages'): {'android:layout_width': '0dp', 'android:layout_height': '0dp', 'app:layout_constraintDimensionRatio': '1:1', 'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintTop_toBottomOf': '@id/vDivider'},
    ('ai_story_activity', 'loIndicator'): {'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintTop_toBottomOf': '@id/vpStoryImages'},
    ('ai_story_activity', 'tvStoryHeadline'): {'android:layout_width': '0dp', 'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintTop_toBottomOf': '@id/loIndicator'},
    ('ai_story_activity', 'tvStoryDate'): {'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintTop_toBottomOf': '@id/tvStoryHeadline'},
    ('ai_story_activity', 'tvStoryDesc'): {'android:layout_width': '0dp', 'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintTop_toBottomOf': '@id/tvStoryDate'},
    # a row of AiCaptionSettingActivity.kt: its title over its description, the switch at the end (the list is as wide as its widest row)
    ('item_ai_feature_setting', 'ai_caption_setting_label'): {'android:layout_width': 'wrap_content', 'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toStartOf': '@id/ai_caption_setting_switch', 'app:layout_constraintTop_toTopOf': 'parent', 'app:layout_constraintHorizontal_bias': '0', 'app:layout_constrainedWidth': 'true'},
    ('item_ai_feature_setting', 'ai_caption_setting_switch'): {'app:layout_constraintEnd_toEndOf': 'parent', 'app:layout_constraintTop_toTopOf': 'parent'},
    ('item_ai_feature_setting', 'ai_feature_setting_description'): {'android:layout_width': 'wrap_content', 'app:layout_constraintStart_toStartOf': 'parent', 'app:layout_constraintEnd_toStartOf': '@id/ai_caption_setting_switch', 'app:layout_constraintTop_toBottomOf': '@id/ai_caption_setting_label', 'app:layout_constraintHorizontal_bias': '0', 'app:layout_constrainedWidth': 'true'},
}


def apply_view_attrs():
    for (name, vid), attrs in VIEW_ATTRS.items():
        node = LAYOUTS[name].root if vid is None else LAYOUTS[name].root.find(vid)
        hand_attrs(node, attrs)


# ---------------------------------------------------------------------------------------------
# ViewStubs: each gets a layout to inflate
# ---------------------------------------------------------------------------------------------

def stub_var_names(sid):
    names = {camel(sid)}
    for sf in FILES:
        if ('R.id.' + sid) not in sf.code:
            continue
        for m in re.finditer(r'(\w+)\s*=\s*[^;\n=]*R\.id\.' + re.escape(sid) + r'\b', sf.code):
            names.add(m.group(1))
        for m in re.finditer(r'target\.(\w+)\s*=\s*Utils\.\w+\(\s*(?:source|view)\s*,\s*R\.id\.' + re.escape(sid) + r'\b', sf.code):
            names.add(m.group(1))
        for m in re.finditer(r'@BindView\(\s*R\.id\.' + re.escape(sid) + r'\s*\)\s*(?:@\w+\s*)*(?:[\w.<>]+\s+)?(?:lateinit\s+var\s+)?(\w+)', sf.code):
            names.add(m.group(1))
    return names


def resolve_stubs():
    created = {}
    for lay in list(LAYOUTS.values()):
        stack = [lay.root] if lay.root else []
        while stack:
            n = stack.pop()
            stack += n.children
            if n.kind != 'stub' or n.layout or not n.id:
                continue
            names = stub_var_names(n.id)
            found = []
            related = [sf for sf in FILES if ('R.id.' + n.id in sf.code or '.' + camel(n.id) in sf.code)
                       and not sf.pkg.endswith('.databinding')]
            mine = [sf for sf in related if 'R.layout.' + lay.name in sf.code or
                    any(BINDING_LAYOUT.get(fq) == lay.name for fq in sf.imports.values()) or
                    any(lay.name in own_layouts(c) for c in CLASS_RANGE if FILE_OF_CLASS.get(c) is sf)]
            for sf in (mine or related):
                for var in names | {'R.id.' + n.id}:
                    for m in re.finditer(r'\b' + re.escape(var) + r'\s*\)*\s*[?!]*\.\s*(?:inflate\(\)|setVisibility\(\s*View\.VISIBLE|visibility\s*=\s*View\.VISIBLE)', sf.code):
                        seg = block_rest(sf.code, m.end(), 1200)
                        for fm in FIND_RE.finditer(seg):
                            vid = fm.group(3) or fm.group(5)
                            if vid and vid != n.id and vid not in [f[0] for f in found]:
                                typ = type_of_find(sf, _Shift(fm, m.end()), fm.group(1) or fm.group(4), fm.group(2))
                                found.append((vid, typ, sf.rel))
            # a layout named after the stub (bb_color_selector_vs for bbcolor_selector_vs ...)
            key = re.sub(r'(vs|stub)$', '', n.id.replace('_', '').lower())
            by_name = [l for l in sorted(LAYOUTS) if LAYOUTS[l].whole and LAYOUTS[l] is not lay and
                       not LAYOUTS[l].merge and re.sub(r'(vs|stub)$', '', l.replace('_', '').lower()) == key]
            if found:
                holding = [l for l in sorted(LAYOUTS) if LAYOUTS[l].whole and LAYOUTS[l] is not lay and
                           not LAYOUTS[l].merge and all(f[0] in layout_ids(LAYOUTS[l]) for f in found)]
                if holding:
                    holding.sort(key=lambda l: (l not in by_name, len(layout_ids(LAYOUTS[l]))))
                    n.layout = holding[0]
                    continue
            if by_name:
                n.layout = by_name[0]
                there = layout_ids(LAYOUTS[n.layout])
                missing = [f for f in found if f[0] not in there]
                if found and found[0] in missing:
                    # the code finds the inflated root under another id: ViewStub's inflatedId
                    n.attrs['android:inflatedId'] = '@+id/' + missing[0][0]
                    if len(missing) > 1:
                        warn('stub %s: %s not in %s' % (n.id, [f[0] for f in missing[1:]], n.layout))
                continue
            target = None
            for vid, typ, origin in found:
                for other in LAYOUTS.values():
                    if other is not lay and other.whole and other.root and (other.root.id == vid):
                        target = other.name
                        break
                if target:
                    break
            if not target:
                target = 'stub_' + n.id.lower()
                if target not in LAYOUTS:
                    sl = layout(target)
                    sl.root = Node('android.widget.FrameLayout')
                    sl.sources = ['ViewStub %s in %s' % (n.id, lay.name)]
                    for vid, typ, origin in found:
                        add_view(sl, vid, typ, origin)
                    created[target] = found
                # the views belong to the stub's layout, not beside the stub
                if not lay.whole:
                    ids_here = set(v[0] for v in found)
                    lay.root.children = [c for c in lay.root.children if c.id not in ids_here or c is n]
            n.layout = target
    return created


def block_rest(s, pos, limit):
    """s[pos:...] up to the end of the enclosing block (or limit characters)."""
    depth = 0
    end = min(len(s), pos + limit)
    for i in range(pos, end):
        if s[i] == '{':
            depth += 1
        elif s[i] == '}':
            depth -= 1
            if depth < 0:
                return s[pos:i]
    return s[pos:end]


class _Shift:
    """A regex match moved by an offset (for type_of_find on a slice)."""
    def __init__(self, m, off):
        self.m = m
        self.off = off

    def start(self, *a):
        return self.m.start(*a) + self.off

    def end(self, *a):
        return self.m.end(*a) + self.off

    def group(self, *a):
        return self.m.group(*a)


# ---------------------------------------------------------------------------------------------
# Writing res/
# ---------------------------------------------------------------------------------------------

def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    mode = 'wb' if isinstance(data, bytes) else 'w'
    with open(path, mode, **({} if mode == 'wb' else {'encoding': 'utf-8'})) as fh:
        fh.write(data)


def xml_text(s):
    """Escape a string value for aapt."""
    s = xml_escape(s)
    s = s.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    if s[:1] in ('@', '?'):
        s = '\\' + s
    return s


def values_file(lines):
    return '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n'


def all_ids():
    ids = set(USED['id'])
    for lay in LAYOUTS.values():
        ids.update(i for i in lay.root.ids() if i)

        def walk(n):
            for c in n.children:
                if c.id:
                    ids.add(c.id)
                walk(c)
        walk(lay.root)
    for t, n in FIXED:
        if t == 'id':
            ids.add(n)
    for v, (t, n) in LITERAL_RES.items():
        if t == 'id':
            ids.add(n)
    return ids


def write_all():
    if os.path.isdir(RES):
        shutil.rmtree(RES)
    V = os.path.join(RES, 'values')
    # strings
    lines = []
    for n in sorted(USED['string']):
        nargs = format_args('string', n)
        text = string_text(n, nargs)
        have = len(set(re.findall(r'%(\d+)\$', text)))
        if n in STRING_VALUES and have != nargs and nargs:
            warn('string %s: code passes %d arguments, text has %d' % (n, nargs, have))
        fmt = '' if have else (' formatted="false"' if '%' in text else '')
        lines.append('    <string name="%s"%s>%s</string>' % (n, fmt, xml_text(text)))
    write(os.path.join(V, 'strings.xml'), values_file(lines))
    # plurals
    lines = []
    for n in sorted(USED['plurals']):
        nargs = format_args('plurals', n)
        one, other = PLURALS_TEXT.get(n, ('%1$s ' + humanize(n).lower(), '%1$s ' + humanize(n).lower()))
        have = len(set(re.findall(r'%(\d+)\$', other)))
        if have != nargs and not (nargs == 0 and have <= 1):
            warn('plurals %s: code passes %d format arguments, text has %d' % (n, nargs, have))
        one, other = (('"%s"' if t != t.strip() else '%s') % xml_text(t) for t in (one, other))  # aapt keeps an end space only in quotes
        lines.append('    <plurals name="%s">\n        <item quantity="one">%s</item>\n'
                     '        <item quantity="other">%s</item>\n    </plurals>' % (n, one, other))
    write(os.path.join(V, 'plurals.xml'), values_file(lines))
    # arrays
    lines = []
    for n in sorted(USED['array']):
        items = ARRAYS.get(n)
        if items is None:
            warn('array %s has no content table' % n)
            items = [humanize(n)]
        lines.append('    <string-array name="%s">\n%s\n    </string-array>' % (
            n, '\n'.join('        <item>%s</item>' % xml_text(i) for i in items)))
    write(os.path.join(V, 'arrays.xml'), values_file(lines))
    # colors, dimens
    write(os.path.join(V, 'colors.xml'), values_file(
        ['    <color name="%s">%s</color>' % (n, color_value(n)) for n in sorted(USED['color'] | {'colorPrimary', 'colorPrimaryDark', 'white'})]))
    write(os.path.join(V, 'dimens.xml'), values_file(
        ['    <dimen name="%s">%s</dimen>' % (n, dimen_value(n)) for n in sorted(USED['dimen'])]))
    for t in ('integer', 'bool'):
        if USED.get(t):
            write(os.path.join(V, t + 's.xml'), values_file(
                ['    <%s name="%s">%s</%s>' % (t, n, '0' if t == 'integer' else 'false', t) for n in sorted(USED[t])]))
    # styles
    lines = []
    for n in sorted(set(USED['style']) | {'AppTheme'}):
        if n not in STYLES:
            warn('style %s has no table entry' % n)
            parent, items = 'Theme.AppCompat.Light.NoActionBar', []
        else:
            parent, items = STYLES[n]
        p = ' parent="%s"' % parent if parent else ''
        lines.append('    <style name="%s"%s>%s\n    </style>' % (n, p, ''.join(
            '\n        <item name="%s">%s</item>' % (k, v) for k, v in items)))
    write(os.path.join(V, 'styles.xml'), values_file(lines))
    # attrs + styleables
    lines = []
    want = set(n for n in USED['styleable'] if '_' not in n or n in STYLEABLES)
    for n in sorted(USED['styleable']):
        for sname in STYLEABLES:
            if n.startswith(sname + '_') and n[len(sname) + 1:] not in [a for a, f in STYLEABLES[sname]]:
                warn('styleable field %s has no attr in the table' % n)
    for sname in sorted(want):
        if sname not in STYLEABLES:
            warn('styleable %s has no table entry' % sname)
            continue
        lines.append('    <declare-styleable name="%s">' % sname)
        for a, f in STYLEABLES[sname]:
            lines.append('        <attr name="%s" format="%s" />' % (a, f))
        lines.append('    </declare-styleable>')
    write(os.path.join(V, 'attrs.xml'), values_file(lines))
    # ids
    ids = all_ids()
    for n in list(MENUS.values()):
        ids.update(n)
    write(os.path.join(V, 'ids.xml'), values_file(['    <item type="id" name="%s"/>' % n for n in sorted(ids)]))
    # public (fixed numbers)
    pub = {}
    for (t, n), v in FIXED.items():
        if (v >> 16) & 0xff == 0x01 and t != 'attr':
            # aapt 1 gives type 0x01 to attr and stops ("First type is not attr!") otherwise
            warn('fixed %s/%s = 0x%08x: type byte 0x01 belongs to attr in aapt 1; not declared public'
                 % (t, n, v))
            continue
        pub[(t, n)] = v
    for v, (t, n) in LITERAL_RES.items():
        pub[(t, n)] = v
    byval = collections.defaultdict(list)
    for k, v in pub.items():
        byval[v].append(k)
    for v, ks in byval.items():
        if len(ks) > 1:
            warn('two names for 0x%08x: %s' % (v, ks))
    write(os.path.join(V, 'public.xml'), values_file(
        ['    <public type="%s" name="%s" id="0x%08x"/>' % (t, n, v) for (t, n), v in sorted(pub.items(), key=lambda x: x[1])]))
    # layouts
    for lay in sorted(LAYOUTS.values(), key=lambda l: l.name):
        write(os.path.join(RES, 'layout', lay.name + '.xml'), emit_layout(lay))
    # anims
    for n in sorted(USED['anim'] | {'slide_in_from_right', 'slide_out_to_right'}):
        write(os.path.join(RES, 'anim', n + '.xml'), '<?xml version="1.0" encoding="utf-8"?>\n' + anim_xml(n) + '\n')
    # menus
    for n, items in sorted(MENUS.items()):
        out = ['<?xml version="1.0" encoding="utf-8"?>',
               '<menu xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto">']
        for i in items:
            extra = ''
            if i in MENU_ACTION_VIEWS and MENU_ACTION_VIEWS[i].startswith('@layout/'):
                extra = ' android:actionLayout="%s" app:actionLayout="%s"' % (MENU_ACTION_VIEWS[i], MENU_ACTION_VIEWS[i])
            elif i in MENU_ACTION_VIEWS:
                # the code reads getActionView() as this class
                extra = ' android:actionViewClass="%s" app:actionViewClass="%s"' % (
                    concrete(MENU_ACTION_VIEWS[i]), concrete(MENU_ACTION_VIEWS[i]))
            out.append('    <item android:id="@+id/%s" android:title="%s" app:showAsAction="ifRoom"%s />'
                       % (i, xml_text(humanize(i)), extra))
        out.append('</menu>')
        write(os.path.join(RES, 'menu', n + '.xml'), '\n'.join(out) + '\n')
    # raw
    for n in sorted(set(USED['raw']) | {n for v, (t, n) in LITERAL_RES.items() if t == 'raw'}):
        kind, content = RAW_FILES.get(n, ('json', '{}\n'))
        if kind == 'wav':
            write(os.path.join(RES, 'raw', n + '.wav'), wav_bytes())
        elif kind == 'mp4':
            # placeholder: an ftyp box only; no video track
            write(os.path.join(RES, 'raw', n + '.mp4'), struct.pack('>I', 24) + b'ftypisom' + struct.pack('>I', 512) + b'isomiso2')
        else:
            write(os.path.join(RES, 'raw', n + '.json'), content)
    # xml
    for n, content in XML_FILES.items():
        write(os.path.join(RES, 'xml', n + '.xml'), content)
    # drawables and mipmaps
    for n in sorted(USED['drawable']):
        if n in APNG_DRAWABLES:
            rgba, circle = art_for(n)
            write(os.path.join(RES, 'drawable', n + '.png'), png_bytes(48, 48, rgba, circle, apng=True))
        elif n in GIF_DRAWABLES:
            rgba, circle = art_for(n)
            write(os.path.join(RES, 'drawable', n + '.gif'), gif_bytes(24, 24, rgba[:3]))
        elif n.startswith('selector_') or n.endswith('_selector'):
            write(os.path.join(RES, 'drawable', n + '.xml'), selector_xml(n))
        else:
            rgba, circle = art_for(n)
            write(os.path.join(RES, 'drawable', n + '.png'), png_bytes(48, 48, rgba, circle))
    for n in sorted(USED['mipmap'] | {'ic_launcher'}):
        rgba, circle = art_for(n)
        write(os.path.join(RES, 'mipmap', n + '.png'), png_bytes(48, 48, rgba, circle or n == 'ic_launcher'))
    # hand-made files win
    if os.path.isdir(HAND):
        for dp, dn, fn in os.walk(HAND):
            for f in fn:
                src = os.path.join(dp, f)
                dst = os.path.join(RES, os.path.relpath(src, HAND))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)


APNG_DRAWABLES = {'anim_ai_scan_robot', 'tab_ai_chat_gif'}
GIF_DRAWABLES = {'ai_text_loading'}


def selector_xml(n):
    on, _ = art_for(n + '_selected')
    off = (0xC8, 0xC8, 0xC8, 0xFF)

    def shape(c):
        return ('<shape android:shape="oval"><solid android:color="#%02X%02X%02X%02X"/>'
                '<size android:width="24dp" android:height="24dp"/></shape>' % (c[3], c[0], c[1], c[2]))
    return ('<?xml version="1.0" encoding="utf-8"?>\n'
            '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <item android:state_selected="true">%s</item>\n'
            '    <item>%s</item>\n</selector>\n' % (shape(on), shape(off)))


MENUS = {}


def main():
    load_sources()
    collect_refs()
    parse_bindings()
    parse_butterknife()
    scan_find_view_by_id()
    apply_hand_layouts()
    infer_missing_bindings()
    assemble_layouts()
    apply_view_attrs()
    resolve_stubs()
    add_unchecked_lookups()
    place_drawers()
    for n in USED['menu']:
        MENUS[n] = menu_items(n)
    write_all()
    counts = collections.Counter()
    for dp, dn, fn in os.walk(RES):
        counts[os.path.basename(dp)] += len(fn)
    print('res written:', dict(sorted(counts.items())))
    print('names used by the code:', {k: len(v) for k, v in sorted(USED.items())})
    for w in WARN:
        print('warning:', w)


def check(r_java):
    """Compares an aapt-generated R.java with every name the code uses and every fixed number."""
    load_sources()
    collect_refs()
    gen = {}
    cur = None
    for line in open(r_java, encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'int(\[\])? (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)?', line)
        if m and cur:
            gen[(cur, m.group(2))] = int(m.group(3), 0) if m.group(3) else None
    bad = 0
    for t, names in sorted(USED.items()):
        for n in sorted(names):
            if (t, n) not in gen:
                print('MISSING R.%s.%s' % (t, n))
                bad += 1
    for (t, n), v in sorted(FIXED.items()):
        g = gen.get((t, n))
        if g != v:
            print('FIXED MISMATCH R.%s.%s: checked-in 0x%08x, generated %s' % (t, n, v, hex(g) if g else g))
            bad += 1
    for v, (t, n) in sorted(LITERAL_RES.items()):
        g = gen.get((t, n))
        print('literal %d (0x%08x) -> R.%s.%s = %s %s' % (v, v, t, n, hex(g) if g else g, 'ok' if g == v else 'MISMATCH'))
        bad += g != v
    for v, (t, n) in sorted(LITERAL_CONFLICTS.items()):
        g = gen.get((t, n))
        print('literal %d (0x%08x) -> R.%s.%s = %s CONFLICT (type byte)' % (v, v, t, n, hex(g) if g else g))
    print('names checked: %d, problems: %d' % (sum(len(v) for v in USED.values()), bad))
    return bad




# ---------------------------------------------------------------------------------------------
# ViewBinding classes the code imports but the tree lacks: their layouts get the views whose
# fields the code reads, with types inferred from what it calls on them.
# ---------------------------------------------------------------------------------------------

USAGE_TYPES = [
    ({'registerOnPageChangeCallback', 'unregisterOnPageChangeCallback'}, 'androidx.viewpager2.widget.ViewPager2'),
    ({'currentItem', 'setCurrentItem', 'offscreenPageLimit', 'addOnPageChangeListener'}, 'androidx.viewpager.widget.ViewPager'),
    ({'adapter', 'layoutManager', 'addItemDecoration', 'scrollToPosition', 'smoothScrollToPosition',
      'addOnScrollListener', 'setAdapter', 'setLayoutManager'}, 'androidx.recyclerview.widget.RecyclerView'),
    ({'loadUrl', 'settings', 'evaluateJavascript'}, 'android.webkit.WebView'),
    ({'setOnSeekBarChangeListener'}, 'android.widget.SeekBar'),
    ({'progress', 'setProgress', 'max', 'setMax'}, 'android.widget.ProgressBar'),
    ({'isChecked', 'setChecked', 'setOnCheckedChangeListener', 'toggle'}, 'android.widget.CheckBox'),
    ({'addTextChangedListener', 'setSelection', 'editableText', 'selectionStart'}, 'android.widget.EditText'),
    ({'text', 'setText', 'setTextColor', 'hint', 'setHint', 'paint', 'typeface', 'setTypeface', 'textSize',
      'setTextSize', 'movementMethod', 'setMovementMethod', 'setCompoundDrawables',
      'setCompoundDrawablesWithIntrinsicBounds', 'gravity', 'maxLines', 'setMaxLines', 'lineCount'},
     'android.widget.TextView'),
    ({'setImageResource', 'setImageBitmap', 'setImageDrawable', 'scaleType', 'setScaleType', 'setImageURI',
      'imageTintList', 'setColorFilter'}, 'android.widget.ImageView'),
    ({'addView', 'removeAllViews', 'childCount', 'getChildAt', 'removeView', 'getChildCount'},
     'android.widget.LinearLayout'),
]
ANDROID_VIEW_MEMBERS = {
    'setOnClickListener', 'visibility', 'setVisibility', 'isVisible', 'isGone', 'isInvisible', 'alpha', 'setAlpha',
    'layoutParams', 'setLayoutParams', 'post', 'postDelayed', 'background', 'setBackground',
    'setBackgroundResource', 'setBackgroundColor', 'isSelected', 'setSelected', 'isEnabled', 'setEnabled',
    'width', 'height', 'measuredWidth', 'measuredHeight', 'getWidth', 'getHeight', 'tag', 'setTag', 'context',
    'translationX', 'translationY', 'animate', 'startAnimation', 'clearAnimation', 'scaleX', 'scaleY', 'rotation',
    'setPadding', 'viewTreeObserver', 'requestLayout', 'invalidate', 'setOnLongClickListener', 'setOnTouchListener',
    'let', 'apply', 'also', 'run', 'performClick', 'isClickable', 'setClickable', 'id', 'getId', 'parent',
    'elevation', 'outlineProvider', 'clipToOutline', 'bringToFront', 'getLocationOnScreen', 'x', 'y', 'top',
    'left', 'bottom', 'right', 'setOnFocusChangeListener', 'requestFocus', 'clearFocus', 'isActivated',
    'isShown', 'post', 'getGlobalVisibleRect', 'findViewById', 'getVisibility', 'isAttachedToWindow'}
VIEW_WORD_TYPES = [
    (r'^(tv|text|title|desc|label|name)|(Tv|Text|Title|Label|Desc|Name)$', 'android.widget.TextView'),
    (r'^(iv|img|image|icon|avatar|cover)|(Iv|Img|Image|Icon|Avatar|Cover)$', 'android.widget.ImageView'),
    (r'^(rv|recycler)|(Rv|RecyclerView)$', 'androidx.recyclerview.widget.RecyclerView'),
    (r'^(btn|button)|(Btn|Button)$', 'android.widget.TextView'),
    (r'^(ll|lo|layout|container)|(Layout|Container)$', 'android.widget.LinearLayout'),
    (r'^(fl)', 'android.widget.FrameLayout'),
    (r'^(cl)', 'androidx.constraintlayout.widget.ConstraintLayout'),
    (r'^(cb|check)', 'android.widget.CheckBox'),
    (r'^(et|edit)', 'android.widget.EditText'),
    (r'^(pb|progress)', 'android.widget.ProgressBar'),
]
KOTLIN_SCOPE = {'apply', 'let', 'also', 'run', 'with', 'takeIf', 'takeUnless', 'javaClass', 'hashCode',
                'toString', 'equals'}
NOT_VIEWS = {'it', 'this', 'item', 'holder', 'context', 'position', 'data', 'view', 'itemView', 'adapter',
             'root', 'binding', 'super', 'activity', 'requireContext', 'resources', 'getString', 'Global',
             'mData', 'listener', 'callback', 'result', 'list', 'bean', 'model', 'viewModel', 'lifecycleScope'}


def app_class_with_methods(methods):
    """The app View class declaring most of the given (non-framework) methods, counting what its
    superclasses in the tree declare."""
    best, best_n = None, 0
    for fq, sf in FILE_OF_CLASS.items():
        if not is_group(fq) and not kind_of(fq, {'View', 'TextView', 'ImageView', 'FrameLayout', 'LinearLayout',
                                                 'RelativeLayout', 'ConstraintLayout', 'RecyclerView',
                                                 'AppCompatImageView', 'AppCompatTextView', 'SurfaceView',
                                                 'TextureView', 'GLSurfaceView'}):
            continue
        text = ''.join(class_text(c)[1] for c in lineage(fq) if c in FILE_OF_CLASS)
        n = sum(1 for m in methods if
                re.search(r'\b(?:fun|void|public|protected)\b[^\n;{=]*?\b' + re.escape(m) + r'\s*\(', text) or
                re.search(r'\b(?:var|val)\s+' + re.escape(m) + r'\b', text))
        if n > best_n or (n == best_n and n and len(fq) < len(best)):
            best, best_n = fq, n
    return best if best_n * 2 >= len(methods) else None


def infer_type(field, members):
    for keys, t in USAGE_TYPES:
        if members & keys:
            return t
    custom = members - ANDROID_VIEW_MEMBERS - set().union(*[k for k, t in USAGE_TYPES])
    custom = {m for m in custom if not m.startswith(('on', 'get')) or m.startswith('set')}
    if custom:
        c = app_class_with_methods(custom)
        if c:
            return c
    for pat, t in VIEW_WORD_TYPES:
        if re.search(pat, field):
            return t
    return 'android.view.View'


def infer_missing_bindings():
    missing = set()
    for sf in FILES:
        for simple, fq in sf.imports.items():
            if '.databinding.' in fq and fq.endswith('Binding') and fq not in BINDING_LAYOUT and fq not in CLASSES:
                missing.add(fq)
    for fq in sorted(missing):
        simple = fq.rsplit('.', 1)[-1]
        name = snake(simple[:-len('Binding')])
        if name not in USED['layout'] and not any(name == l for l in LAYOUTS):
            warn('missing binding class %s: made layout %s for it (no other code names it)' % (fq, name))
        fields = collections.OrderedDict()
        for sf in FILES:
            if sf.imports.get(simple) != fq:
                continue
            s = sf.code
            vars_ = set()
            for m in re.finditer(r'(\w+)\s*:\s*' + simple + r'\b|\b' + simple + r'\s+(\w+)\s*[=;]|'
                                 r'(\w+)\s*=\s*' + simple + r'\s*\.\s*(?:inflate|bind)\(', s):
                vars_.add(m.group(1) or m.group(2) or m.group(3))
            if re.search(r'<\s*' + simple + r'\s*>', s):
                vars_ |= {'binding', 'vb', 'mBinding', 'viewBinding'}
            for v in vars_:
                for m in re.finditer(r'(?<![\w.])' + re.escape(v) + r'\s*[?!]*\.\s*(\w+)\b(?:\s*[?!]*\.\s*(\w+))?', s):
                    f, member = m.group(1), m.group(2)
                    if f in ('root', 'getRoot') or f in KOTLIN_SCOPE:
                        continue
                    fields.setdefault(f, set())
                    if member:
                        fields[f].add(member)
            # with(B.bind(x)) { ... } and B.bind(x).apply { ... }
            for m in re.finditer(r'(?:with\s*\(\s*' + simple + r'\s*\.\s*(?:inflate|bind)\([^{]*?\)\s*\)|' +
                                 simple + r'\s*\.\s*(?:inflate|bind)\([^{]*?\)\s*\.\s*apply)\s*\{', s):
                b = s.find('{', m.end() - 1)
                e = match_brace(s, b)
                block = s[b + 1:e]
                local = set(re.findall(r'\b(?:val|var)\s+(\w+)', block))
                for mm in re.finditer(r'(?<![\w.$])(?:this\s*\.\s*)?([a-z]\w*)\s*[?!]*\.\s*(\w+)|\bthis\s*\.\s*(\w+)', block):
                    f, member = mm.group(1) or mm.group(3), mm.group(2)
                    if f in local or f in NOT_VIEWS or f in KOTLIN_SCOPE or \
                            re.search(r'\b(?:val|var|fun)\s+' + f + r'\b|\b' + f + r'\s*:', s):
                        continue
                    fields.setdefault(f, set())
                    if member:
                        fields[f].add(member)
        lay = layout(name)
        if lay.whole:
            continue
        lay.sources = [simple + ' (class missing; fields as the code reads them)']
        if lay.root is None:
            lay.root = Node(None)
        for f, members in fields.items():
            vid = pick_id_for_field(f)
            add_view(lay, vid, infer_type(f, members), fq)
        lay.whole = True


if __name__ == '__main__':
    if len(sys.argv) > 2 and sys.argv[1] == '--check':
        sys.exit(1 if check(sys.argv[2]) else 0)
    main()
